/*
 * Handles sign-in by moving commands recorded as a guest onto the signed-in user, sending that
 * user's stored commands to the synchronize service as one batch, and then refreshing the owner.
 * Assigning runs first so that guest commands are included in the batch.
 */
package pl.norririo.galmelia.synchronize.signInEvents

import kotlinx.datetime.Clock
import pl.norririo.galmelia.command.MyMapCommandStorage
import pl.norririo.galmelia.refresh.owner.MapOwnerRefreshService
import pl.norririo.galmelia.shared.UserId
import pl.norririo.galmelia.synchronize.map.MapSynchronizeService
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession

class SynchronizeOnSignIn(
    val commandStorage: MyMapCommandStorage,
    val service: MapSynchronizeService,
    val refreshService: MapOwnerRefreshService,
    val clock: Clock = Clock.System,
) {

    suspend fun onSignedIn(userSession: CurrentUserSession.OnSignedIn) {

        val newUserId = UserId(userSession.user.id.toLong())

        // Assign commands made as a guest to the newly signed-in user
        commandStorage.assignGuestCommandsToUser(newUserId.rawValue)

        // Get local user commands
        val userCommands = commandStorage.getForUser(newUserId.rawValue)

        // An empty list skips the batch call, but the owner refresh below still runs.
        if (userCommands.isNotEmpty()) {
            service.onNewBatch(userCommands)
        }

        refreshService.synchronizeOwner()
    }

}
