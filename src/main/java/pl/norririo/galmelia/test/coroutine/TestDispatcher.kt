/*
 * A dispatcher meant to be installed as Main. It never asks for dispatch, so coroutines continue
 * on the calling thread. Delays follow the DelayConfiguration: they are skipped, replaced by a
 * fixed sleep, or slept for the requested time, and the thread is blocked before the coroutine
 * resumes.
 */
package pl.norririo.galmelia.test.coroutine

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import pl.norririo.galmelia.test.coroutine.configurator.DelayConfiguration

@OptIn(InternalCoroutinesApi::class)
class TestDispatcher(
    private val delayConfig: DelayConfiguration
) : CoroutineDispatcher(), Delay {

    override fun toString(): String {
        return "TestDispatcher"
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        when (delayConfig) {
            is DelayConfiguration.Skip -> {}
            is DelayConfiguration.Override -> Thread.sleep(delayConfig.value)
            is DelayConfiguration.DoNotOverride -> Thread.sleep(timeMillis)
        }
        // The coroutine resumes on the current thread right after any sleep. For example, with
        // Override(10), delay(5000) blocks for 10 ms.
        continuation.resume(Unit)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {}

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = false
}
