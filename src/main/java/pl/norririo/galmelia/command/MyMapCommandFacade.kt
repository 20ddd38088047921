package pl.norririo.galmelia.command

import pl.norririo.library.logs.logger.Logger
import pl.norririo.galmelia.map.event.MyMapEvent
import pl.norririo.galmelia.map.event.MyMapEventBus
import pl.norririo.galmelia.shared.UserId
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * Takes each command of the map owner: stores it for the signed-in user (or the guest) until the
 * server accepts it, then announces it on the bus so it goes out in the next batch.
 */
class MyMapCommandFacade(
    private val storage: MyMapCommandStorage,
    private val eventBus: MyMapEventBus,
    private val userStorage: CurrentUserStorage,
    private val logger: Logger,
) {
    suspend fun add(command: MapOwnerCommand) {
        val userId = userStorage.getCurrentUserSession().userIdOrNull?.let { UserId(it.toLong()) }
        storage.saveCommand(CommandOfUser(command, userId))
        eventBus.sendEvent(MyMapEvent.CommandReadyToSend(command.timestamp, command))
    }
}
