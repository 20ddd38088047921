/*
 * Contract for applying a successful sync result, together with locally unresolved commands, to
 * stored map state.
 */
package pl.norririo.galmelia.synchronize.map

import pl.norririo.galmelia.command.MapOwnerCommand
import pl.norririo.galmelia.synchronize.networking.MapSynchronizeResult

interface MapSynchronizationResultProcessor {
    suspend fun process(
        result: MapSynchronizeResult.Success,
        notResolvedCommands: Set<MapOwnerCommand>
    )
}
