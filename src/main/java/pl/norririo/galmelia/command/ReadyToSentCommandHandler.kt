/*
 * Listens on the map event bus and passes each CommandReadyToSend command to CommandBatchFactory.
 * initialize starts the listening job in the given scope, and dispose cancels it.
 */
package pl.norririo.galmelia.command

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.norririo.library.architecture.disptacher.DispatcherProvider
import pl.norririo.galmelia.map.event.MyMapEvent
import pl.norririo.galmelia.map.event.MyMapEventBus

/** Hands each stored command to the batch factory, which sends them to the server in batches. */
class ReadyToSentCommandHandler(
    private val eventBus: MyMapEventBus,
    private val commandBatchFactory: CommandBatchFactory,
) {
    private var observeBusJob: Job? = null

    fun initialize(scope: CoroutineScope) {
        // Runs on the default dispatcher. Events of other types are ignored.
        observeBusJob = scope.launch(DispatcherProvider.default) {
            eventBus.observeEvents().collect { event ->
                if (event is MyMapEvent.CommandReadyToSend) commandBatchFactory.newCommand(event.command)
            }
        }
    }

    fun dispose() {
        observeBusJob?.cancel()
        // Clearing the job makes a second dispose do nothing.
        observeBusJob = null
    }
}
