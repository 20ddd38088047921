package pl.norririo.galmelia.userAccount.userProfile.accountModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.core.account.ProPreferences
import pl.norririo.galmelia.coreAndroid.userAccount.networking.AccountInfoResponse
import pl.norririo.galmelia.userAccount.domain.account.AccountRepository

/**
 * The signed-in account on the my-profile screen, as the server gives it (accounts/current); the
 * server's PRO info is kept in [ProPreferences], so a PRO bought or expired elsewhere shows here.
 */
class UserAccountModel(
    private val userAccountNetworking: AccountRepository,
    private val proPreferences: ProPreferences,
    private val scope: CoroutineScope,
) {
    private val mutableViewState = MutableStateFlow(UserAccountViewState())
    val viewState: StateFlow<UserAccountViewState> = mutableViewState

    /** A failed load keeps the account shown before, next to the error. */
    fun load(): Job = scope.launch {
        mutableViewState.update { it.copy(isLoading = true, showSuccess = false, showError = false) }
        when (val response = userAccountNetworking.getAccountInfo()) {
            is AccountInfoResponse.Success -> {
                val info = response.accountInfo
                proPreferences.save(info.premium)
                mutableViewState.value = UserAccountViewState(
                    showSuccess = true,
                    name = info.name,
                    login = info.login,
                    email = info.email,
                    userId = info.id,
                    rank = info.rank,
                    score = info.score,
                    isPro = info.isPro,
                    expirationTime = info.premium?.expirationDate,
                    joinedAt = info.joined_at,
                )
            }
            is AccountInfoResponse.Failure -> mutableViewState.update {
                it.copy(isLoading = false, showError = true, requestFailure = RequestFailure(response.requestFailure))
            }
        }
    }
}
