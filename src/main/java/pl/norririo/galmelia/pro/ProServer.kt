package pl.norririo.galmelia.pro

import com.github.michaelbull.result.Result
import pl.norririo.galmelia.userAccount.account.ProInfo

/**
 * The server side of PRO: whether an account may subscribe, and confirming a bought subscription.
 */
interface ProServer {
    suspend fun confirmPayment(
        purchasedSubscription: PurchasedSubscription
    ): Result<ProInfo, SubscribeError.CouldNotConfirmSubscriptionPayment>

    suspend fun checkIfIsPro(token: String): Result<Unit, SubscribeError>
}
