/*
 * Collects commands into batches and emits each batch on a shared flow. Each command is appended
 * under the mutex. Reaching maxBatchSize emits the batch at once; otherwise a new debounce timer
 * starts. close cancels any pending timer and flushes whatever remains.
 */
package pl.norririo.galmelia.command

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pl.norririo.library.architecture.disptacher.DispatcherProvider
import pl.norririo.library.units.duration.Duration
import pl.norririo.library.units.duration.toMultiplatformDuration

class CommandBatchFactory(
    private val maxBatchSize: Int = 10,
    private val debounceTime: Duration = 10.toDuration(DurationUnit.SECONDS).toMultiplatformDuration(),
    private val scope: CoroutineScope = GlobalScope
) {

    private var commandsToSend: MutableList<MapOwnerCommand> = mutableListOf()

    private val mutex = Mutex()

    /**
     * With no replay or buffer, emit waits for the current collectors, and batches emitted while
     * nobody collects are lost.
     */
    private val batchFlow = MutableSharedFlow<List<MapOwnerCommand>>()

    val observeBatches: Flow<List<MapOwnerCommand>> = batchFlow

    // Replacing the debounce job cancels the previous one
    internal var debounceJob: Job? = null
        set(value) {
            field?.cancel()
            field = value
        }

    fun newCommand(command: MapOwnerCommand) = scope.launch(DispatcherProvider.default) {
        val fullBatch = mutex.withLock {
            commandsToSend.add(command)
            if (commandsToSend.size >= maxBatchSize) {
                debounceJob?.cancel()
                takeBatch()
            } else {
                // The setter cancels the previous timer, so only the newest command's timer can
                // fire. With a 10 s debounce, three commands 2 s apart go out together 10 s after
                // the third.
                debounceJob = launch {
                    delay(debounceTime.inWholeMilliseconds)
                    sendBatch()
                }
                null
            }
        }
        // The emit happens outside the lock, so a slow collector does not hold the mutex.
        fullBatch?.let { batchFlow.emit(it) }
    }

    suspend fun close() {
        mutex.withLock { debounceJob?.cancel() }
        sendBatch()
    }

    private suspend fun sendBatch() {
        batchFlow.emit(mutex.withLock { takeBatch() })
    }

    /**
     * Callers hold the mutex. If nothing is pending, it returns an empty list, and sendBatch emits
     * it.
     */
    private fun takeBatch(): List<MapOwnerCommand> {
        val toSend = commandsToSend.toMutableList()
        commandsToSend = mutableListOf()
        return toSend
    }

    fun allNotSentCommands(): Set<MapOwnerCommand> {
        return commandsToSend.toMutableSet()
    }
}
