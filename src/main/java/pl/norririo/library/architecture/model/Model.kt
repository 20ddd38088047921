/*
 * Gives platform-free models a coroutine scope of their own. Coroutines started through launch run
 * on DispatcherProvider.main under one SupervisorJob, so one failing child does not cancel its
 * siblings. clear goes through onCleared, which cancels them all.
 */
package pl.norririo.library.architecture.model

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch as launchInScope
import pl.norririo.library.architecture.disptacher.DispatcherProvider

/**
 * A platform-free model that is its own coroutine scope; clearing it cancels its coroutines.
 */
abstract class Model : CoroutineScope {

    private val job = SupervisorJob()

    /**
     * The dispatcher is read once, when the model is built, so setMain must be called before the
     * model is created for it to apply.
     */
    override val coroutineContext: CoroutineContext = job + DispatcherProvider.main

    val scope: CoroutineScope
        get() = this

    fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job = launchInScope(context, block = block)

    /**
     * Overrides must call super, or the scope is never cancelled.
     */
    open fun onCleared() {
        cancel()
    }

    fun clear() {
        onCleared()
    }
}
