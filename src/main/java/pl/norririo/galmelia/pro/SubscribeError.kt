/*
 * The error cases that a PRO purchase or confirmation returns; BuyProActivity shows one layout per
 * case, with UserNotLogged and Unauthorized sharing the sign-in one.
 */
package pl.norririo.galmelia.pro

import pl.norririo.galmelia.billing.response.BillingResponse

/**
 * Why buying or confirming a PRO subscription did not go through.
 */
sealed class SubscribeError {
    object UserNotLogged : SubscribeError()
    object AlreadyPremium : SubscribeError()
    object NoInternetConnection : SubscribeError()
    object CouldNotConnectToServer : SubscribeError()
    object Unauthorized : SubscribeError()
    data class ServerError(val message: String) : SubscribeError()
    data class CouldNotBuySubscription(val response: BillingResponse) : SubscribeError()
    /**
     * Carries the purchase whose confirmation failed.
     */
    data class CouldNotConfirmSubscriptionPayment(val subscription: PurchasedSubscription) : SubscribeError()
}
