/*
 * Runs the paid subscription flow for three fixed SKU ids, each reached through its own public
 * subscribe method. The flow reads the session token, calls proServer.checkIfIsPro, starts the
 * billing purchase and then confirms the payment with the server. Each stage yields a Result, and
 * the first Err is returned unchanged, so later stages never run.
 */
package pl.norririo.galmelia.pro

import androidx.fragment.app.FragmentActivity
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import kotlinx.coroutines.delay
import pl.norririo.galmelia.billing.purchase.PurchaseResult
import pl.norririo.galmelia.billing.repository.BillingRepository
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.userAccount.account.ProInfo
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class Pro(
    private val billingRepository: BillingRepository,
    val proServer: ProServer,
    private val currentUserStorage: CurrentUserStorage,
    private val galmeliaLogger: GalmeliaLogger
) {
    companion object {
        val starterSku = "galmelia_premium_starter"
        val seasonSku = "galmelia_premium_season"
        val premiumSku = "galmelia_premium_premium"

        /**
         * Holds the same three ids as the constants above, in starter, season, premium order.
         */
        val skuList: List<String> = listOf(
            starterSku,
            seasonSku,
            premiumSku
        )
    }

    suspend fun subscribeGalmeliaStarter(activity: FragmentActivity) = subscribe(starterSku, activity)
    suspend fun subscribeGalmeliaSeason(activity: FragmentActivity) = subscribe(seasonSku, activity)
    suspend fun subscribeGalmeliaPremium(activity: FragmentActivity) = subscribe(premiumSku, activity)

    private suspend fun subscribe(
        sku: String,
        activity: FragmentActivity
    ): Result<ProInfo, SubscribeError> {
        // An empty token ends the flow with UserNotLogged before any server or billing call.
        val bearer = when (val token = getToken()) {
            is Ok -> token.value
            is Err -> return token
        }

        // Only an Err here matters; the Ok value is discarded.
        proServer.checkIfIsPro(bearer).also {
            if (it is Err) return it
        }

        val subscription = when (val purchase = buySubscription(sku, activity)) {
            is Ok -> purchase.value
            is Err -> return purchase
        }

        return confirmPayment3times(subscription)
    }

    // Up to three confirmation attempts, waiting longer before the last one
    private suspend fun confirmPayment3times(subscription: PurchasedSubscription): Result<ProInfo, SubscribeError> =
        proServer.confirmPayment(subscription).also {
            // Only the first failed attempt is logged; the two retries below are not.
            if (it is Err) {
                galmeliaLogger.sendError(
                    "BuyPro",
                    "confirmPayment3times with error ${(it.error as SubscribeError.CouldNotConfirmSubscriptionPayment)}"
                )
            }
        }.takeIf { it is Ok } ?: run {
            // Worked timeline: fail, wait 1000 ms, retry, fail, wait 3000 ms, then a third call
            // whose result is returned whether Ok or Err, so at most 4 seconds of waiting.
            delay(1000)
            proServer.confirmPayment(subscription).takeIf { it is Ok } ?: run {
                delay(3000)
                proServer.confirmPayment(subscription)
            }
        }

    private suspend fun buySubscription(
        sku: String,
        activity: FragmentActivity
    ): Result<PurchasedSubscription, SubscribeError> =
        billingRepository.subscribe(sku, activity).run {
            // A Failure is logged and wrapped with its billing response, while a Success carries
            // the SKU, purchase token and user id (or -1) on to confirmation.
            when (this) {
                is PurchaseResult.Failure -> {
                    galmeliaLogger.sendError(
                        "BuyPro",
                        "CouldNotBuySubscription with response ${response}, error code: ${response.code}"
                    )
                    Err(SubscribeError.CouldNotBuySubscription(response))
                }
                is PurchaseResult.Success -> Ok(PurchasedSubscription(this.sku, purchaseToken, currentUserStorage.id.toString()))
            }
        }

    /**
     * Any non-empty token string is passed through as the bearer without further checks.
     */
    fun getToken(): Result<String, SubscribeError> = currentUserStorage.currentUserSession.token.let {
        when {
            it.isEmpty() -> Err(SubscribeError.UserNotLogged)
            else -> Ok(it)
        }
    }

    // -1 when no user is signed in
    private val CurrentUserStorage.id: Long
        get() = when (val session = currentUserSession) {
            is CurrentUserSession.OnSignedIn -> session.user.id.toLong()
            CurrentUserSession.OnSignedOut -> -1
        }
}
