package pl.norririo.library.kotlinTestUtils.architecture.observer

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay

interface TestObserver<T> {

    val observedValues: List<T>

    val size get() = observedValues.size

    // Polls every accuracy until the size reaches counter or waitFor elapses.
    suspend fun sizeReached(counter: Int, waitFor: Duration = 1.toDuration(DurationUnit.SECONDS), accuracy: Duration = 100.toDuration(DurationUnit.MILLISECONDS)){
        var waited = 0.toDuration(DurationUnit.SECONDS)
        // The defaults allow 10 polls (1 s / 100 ms). On timeout it just returns, so callers must
        // check size themselves.
        while(waited < waitFor){
            delay(accuracy)
            // Checked only after the delay, so a size already reached still costs one accuracy
            // wait.
            if(size >= counter) break
            waited += accuracy
        }
    }
}
