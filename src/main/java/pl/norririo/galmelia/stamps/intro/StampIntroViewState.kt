/*
 * Immutable screen state: both fields stay null until the first stamps and user results arrive.
 */
package pl.norririo.galmelia.stamps.intro

import pl.norririo.galmelia.stamps.Stamps
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUser

data class StampIntroViewState(
    val stamps: Stamps? = null,
    val user: CurrentUser? = null
) {
    companion object
}
