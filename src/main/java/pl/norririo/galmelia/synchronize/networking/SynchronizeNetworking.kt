/*
 * Sends map owner commands and returns the map's synchronization result.
 */
package pl.norririo.galmelia.synchronize.networking

import pl.norririo.galmelia.command.MapOwnerCommand

interface SynchronizeNetworking {

    suspend fun synchronizeMap(commands: List<MapOwnerCommand>): MapSynchronizeResult

}
