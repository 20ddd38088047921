/*
 * Turns a zip4j ProgressMonitor into a Flow of InProgress states by polling percentDone every
 * delayBetweenRefreshes. The flow waits one interval, then reads and emits the percentage until
 * the monitor counts as started and has reached 100. distinctUntilChanged drops repeated values.
 * started and progress are instance fields, not flow locals, so once one collection has run to the
 * end, collecting again emits nothing.
 */
package pl.norririo.library.fileDownloaderLibrary.unzip.zip

import kotlin.time.Duration

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

import net.lingala.zip4j.progress.ProgressMonitor

import pl.norririo.library.fileDownloaderLibrary.unzip.UnzipState

class ZippedFileProgress private constructor(
    private val progressMonitor: ProgressMonitor,
    private val delayBetweenRefreshes: Duration,
) {

    private var progress: Int = 0
    private var started: Boolean = false

    fun getFlow(): Flow<UnzipState.InProgress> {
        return flow {
            if (notStartedYet() || notFinishedYet()) {
                delay(delayBetweenRefreshes)
                while (true) {
                    checkIfAlreadyStarted()
                    progress = progressMonitor.percentDone
                    emit(UnzipState.InProgress(progress))
                    // Polling stops only after the monitor has been seen in state 1 (or at 100)
                    // once and progress has reached 100.
                    if (notStartedYet() || notFinishedYet()) {
                        delay(delayBetweenRefreshes)
                    } else {
                        break
                    }
                }
            }
        }
            .distinctUntilChanged()
    }

    /**
     * Counting 100 percent as started lets a job that completed between two polls, and was never
     * seen busy, still end the polling loop.
     */
    private fun checkIfAlreadyStarted() {
        // state 1: the monitor is busy
        if (!started && (progressMonitor.state == 1 || progressMonitor.percentDone >= 100))
            started = true
    }

    private fun notStartedYet(): Boolean {
        return !started
    }

    private fun notFinishedYet(): Boolean {
        return started && progress < 100
    }
}
