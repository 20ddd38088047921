/*
 * Replaces the architecture components task executor with one that runs disk and main-thread work
 * at once on the calling thread, and reports every thread as main.
 */
package pl.norririo.galmelia.test

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor

object AndroidArchTest {

    fun enable() {
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()

            override fun postToMainThread(runnable: Runnable) = runnable.run()

            override fun isMainThread(): Boolean = true
        })
    }
}
