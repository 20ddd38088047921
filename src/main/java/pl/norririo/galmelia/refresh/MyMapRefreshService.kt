/*
 * Defines a suspending refresh whose result is either a synchronize failure or null.
 */
package pl.norririo.galmelia.refresh

import pl.norririo.galmelia.synchronize.networking.MapSynchronizeResult

interface MyMapRefreshService {
    suspend fun execute(): MapSynchronizeResult.Failure?
}
