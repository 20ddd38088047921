/*
 * Starts and stops the background parts of my map as one unit. initialize starts seven listeners
 * in the given scope, one after another. dispose first closes the command batch, then disposes the
 * same seven in the same order. The batch factory is only closed here; initialize does not start
 * it.
 */
package pl.norririo.galmelia.listeners

import kotlinx.coroutines.CoroutineScope
import pl.norririo.galmelia.command.CommandBatchFactory
import pl.norririo.galmelia.command.ReadyToSentCommandHandler
import pl.norririo.galmelia.map.saga.MyMapCreationSaga
import pl.norririo.galmelia.map.saga.TemporaryMyMapSaga
import pl.norririo.galmelia.plannedRoute.SavePlannedRouteHandler
import pl.norririo.galmelia.point.SaveMyPointHandler
import pl.norririo.galmelia.synchronize.map.MapSynchronizeService

/** Everything of my map that runs in the background, started and stopped together. */
class MyMapListeners(
    private val synchronizeService: MapSynchronizeService,
    private val readyToSentCommandHandler: ReadyToSentCommandHandler,
    private val myMapCreationSaga: MyMapCreationSaga,
    private val temporaryMyMapSaga: TemporaryMyMapSaga,
    private val commandBatchFactory: CommandBatchFactory,
    private val myMapUserSessionListener: MyMapUserSessionListener,
    private val myPinnedRouteHandler: SavePlannedRouteHandler,
    private val myPinnedPointHandler: SaveMyPointHandler,
) {
    /**
     * MyMapComponent calls this at application start with its scope.
     */
    fun initialize(scope: CoroutineScope) {
        synchronizeService.initialize(scope)
        readyToSentCommandHandler.initialize(scope)
        myMapCreationSaga.initialize(scope)
        temporaryMyMapSaga.initialize(scope)
        myMapUserSessionListener.initialize(scope)
        myPinnedRouteHandler.initialize(scope)
        myPinnedPointHandler.initialize(scope)
    }

    /** Sends what is still waiting in the batch, then stops listening. */
    suspend fun dispose() {
        // This call suspends and finishes before any listener is disposed.
        commandBatchFactory.close()
        synchronizeService.dispose()
        readyToSentCommandHandler.dispose()
        myMapCreationSaga.dispose()
        temporaryMyMapSaga.dispose()
        myMapUserSessionListener.dispose()
        myPinnedRouteHandler.dispose()
        myPinnedPointHandler.dispose()
    }
}
