package pl.norririo.coroutinedispatchers

import kotlinx.coroutines.CoroutineDispatcher
import pl.norririo.library.architecture.disptacher.DispatcherProvider as ArchitectureDispatcherProvider

/**
 * The same dispatchers as the architecture library's DispatcherProvider (one source, so a test's
 * setMain reaches both names).
 */
object DispatcherProvider {
    val IO: CoroutineDispatcher get() = ArchitectureDispatcherProvider.IO

    val default: CoroutineDispatcher get() = ArchitectureDispatcherProvider.default

    val main: CoroutineDispatcher get() = ArchitectureDispatcherProvider.main

    val Main: CoroutineDispatcher
        @JvmName("getMainDispatcher") get() = ArchitectureDispatcherProvider.Main

    fun setMain(dispatcher: CoroutineDispatcher) = ArchitectureDispatcherProvider.setMain(dispatcher)
}
