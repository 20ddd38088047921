/*
 * Results that each turn the previous profile view state into the next one through copy, so any
 * field a result does not name keeps its old value. After any of them, at most one of the loading,
 * success and error flags is true.
 */
package pl.norririo.galmelia.userAccount.userProfile.viewData

import androidx.paging.PagedList
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.galmelia.notificationRepository.model.Notification

sealed class MyProfileViewResult : ViewResult<MyProfileViewState> {

    object Loading : MyProfileViewResult() {
        override fun toViewState(lastState: MyProfileViewState): MyProfileViewState =
            lastState.copy(isLoading = true, showSuccess = false, showError = false)
    }

    object Success : MyProfileViewResult() {
        override fun toViewState(lastState: MyProfileViewState): MyProfileViewState =
            lastState.copy(isLoading = false, showSuccess = true, showError = false)
    }

    /**
     * The old items stay in place. Later Loading or Success results leave this error stored
     * because they do not reset it.
     */
    class Failure(private val error: HttpError) : MyProfileViewResult() {
        override fun toViewState(lastState: MyProfileViewState): MyProfileViewState =
            lastState.copy(isLoading = false, showSuccess = false, showError = true, error = error)
    }

    /**
     * Clears all three flags, so receiving a page also ends loading. Any earlier error value is
     * kept.
     */
    class SetItems(private val items: PagedList<Notification>) : MyProfileViewResult() {
        override fun toViewState(lastState: MyProfileViewState): MyProfileViewState =
            lastState.copy(isLoading = false, showSuccess = false, showError = false, items = items)
    }
}
