/*
 * One-off outcomes of deleting the account: done, or failed with its HTTP error.
 */
package pl.norririo.galmelia.userAccount.account.viewModel

import pl.norririo.library.httpClient.error.HttpError

sealed class UserAccountEvent {
    object AccountRemoved : UserAccountEvent()
    data class CouldNotRemoveAccount(val error: HttpError) : UserAccountEvent()
}
