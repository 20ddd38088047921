/*
 * Hands out coroutine dispatchers. IO and default pass straight through to Dispatchers. main
 * returns the dispatcher given to setMain if there is one, and Dispatchers.Main otherwise.
 */
package pl.norririo.library.architecture.disptacher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers models run on; tests swap the main one with setMain.
 */
object DispatcherProvider {

    private var mainDispatcher: CoroutineDispatcher? = null

    val IO: CoroutineDispatcher
        get() = Dispatchers.IO

    val default: CoroutineDispatcher
        get() = Dispatchers.Default

    val main: CoroutineDispatcher
        get() = mainDispatcher ?: Dispatchers.Main

    /**
     * Both main and Main read the same override. Their getters would both be named getMain on the
     * JVM, so this JvmName keeps them apart.
     */
    @get:JvmName("getMainDispatcher")
    val Main: CoroutineDispatcher
        get() = main

    fun setMain(dispatcher: CoroutineDispatcher) {
        mainDispatcher = dispatcher
    }
}
