/*
 * Runs ConfirmPremiumScope again on request and turns its outcome into Loading, Success or
 * Failure, while passing its sending status through as LiveData.
 */
package pl.norririo.galmelia.pro.buyProIntro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pl.norririo.galmelia.pro.ConfirmPremiumScope
import pl.norririo.galmelia.pro.repository.SendingStatus

enum class ReloadViewState { Loading, Success, Failure }

/**
 * The PRO intro: tells whether a bought subscription is being confirmed with the server, and sends
 * it again on [tryAgain].
 */
class BuyProIntroViewModel(private val confirmPremiumScope: ConfirmPremiumScope) : ViewModel() {

    private val mutableReloadProLiveData = MutableLiveData<ReloadViewState>()
    val reloadProLiveData: LiveData<ReloadViewState> = mutableReloadProLiveData

    /**
     * Builds a new LiveData on each call, each one following the same shared StateFlow.
     */
    fun isSendingProLiveData(): LiveData<SendingStatus> = confirmPremiumScope.sendingStatus.asLiveData()

    fun tryAgain() {
        mutableReloadProLiveData.value = ReloadViewState.Loading
        viewModelScope.launch {
            confirmPremiumScope.init().join()
            // Read after the job ends: Success only if this run or an earlier one confirmed the
            // payment. When init returns early, status keeps its earlier value, so starting from
            // NotSending the answer is Failure.
            mutableReloadProLiveData.value =
                if (confirmPremiumScope.sendingStatus.value == SendingStatus.Success) ReloadViewState.Success else ReloadViewState.Failure
        }
    }
}
