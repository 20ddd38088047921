package pl.norririo.galmelia.pro

import com.github.michaelbull.result.Ok
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pl.norririo.galmelia.billing.repository.BillingRepository
import pl.norririo.galmelia.pro.repository.SendingStatus
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * At the app's start, a subscription the store holds for a signed-in account that is not PRO (its
 * confirmation did not get through) is sent to the server again; [sendingStatus] tells the screens.
 */
class ConfirmPremiumScope(
    private val billingRepository: BillingRepository,
    private val proServer: ProServer,
    private val currentUserStorage: CurrentUserStorage,
    private val scope: CoroutineScope = MainScope(),
) {
    private val status = MutableStateFlow(SendingStatus.NotSending)
    val sendingStatus: StateFlow<SendingStatus> = status

    fun init(): Job =
        scope.launch {
            val session = currentUserStorage.currentUserSession as? CurrentUserSession.OnSignedIn ?: return@launch
            if (session.user.isPro) return@launch
            val purchase = billingRepository.getAllSubscriptions().firstOrNull() ?: return@launch
            status.value = SendingStatus.Sending
            val result = proServer.confirmPayment(
                PurchasedSubscription(purchase.products.first(), purchase.purchaseToken, session.user.id.toString())
            )
            status.value = if (result is Ok) SendingStatus.Success else SendingStatus.NotSending
        }
}
