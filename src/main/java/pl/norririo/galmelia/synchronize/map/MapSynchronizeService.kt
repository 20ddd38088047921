/*
 * Collects command batches from the factory on the default dispatcher and sends each one over the
 * network. On success, it deletes that batch's commands from storage and hands the server result,
 * plus the commands not yet sent, to the processor. Nothing happens until initialize is called,
 * and dispose stops collection through the job setter. A failed sync leaves storage as it was.
 */
package pl.norririo.galmelia.synchronize.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.norririo.library.architecture.disptacher.DispatcherProvider
import pl.norririo.galmelia.command.CommandBatchFactory
import pl.norririo.galmelia.command.MapOwnerCommand
import pl.norririo.galmelia.command.MyMapCommandStorage
import pl.norririo.galmelia.synchronize.networking.MapSynchronizeResult
import pl.norririo.galmelia.synchronize.networking.SynchronizeNetworking

class MapSynchronizeService(
    val networking: SynchronizeNetworking,
    val batchFactory: CommandBatchFactory,
    val processor: MapSynchronizationResultProcessor,
    val commandStorage: MyMapCommandStorage,
) {

    // Replacing the job cancels the previous one
    private var batchObserveJob: Job? = null
        set(value) {
            // Cancelling before assigning means a second initialize call replaces the first
            // collector instead of running two.
            field?.cancel()
            field = value
        }

    fun initialize(coroutineScope: CoroutineScope) {
        batchObserveJob = coroutineScope.launch(DispatcherProvider.default) {
            batchFactory.observeBatches.collect(::onNewBatch)
        }
    }

    fun dispose() {
        // Assigning null runs the setter, which cancels the current collector.
        batchObserveJob = null
    }

    internal suspend fun onNewBatch(batch: List<MapOwnerCommand>) {
        val result = networking.synchronizeMap(batch)
        when (result) {
            is MapSynchronizeResult.Failure -> {
            }

            is MapSynchronizeResult.Success -> {
                // The not-yet-sent commands are fetched only after a successful response.
                val notResolvedCommands = batchFactory.allNotSentCommands()
                onSuccess(batch, notResolvedCommands, result)
            }
        }
    }

    private suspend fun onSuccess(
        batch: List<MapOwnerCommand>,
        notResolvedCommands: Set<MapOwnerCommand>,
        synchronizeResult: MapSynchronizeResult.Success
    ) {
        batch.forEach { commandStorage.removeCommand(it) }
        processor.process(synchronizeResult, notResolvedCommands)
    }

}
