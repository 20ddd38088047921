/*
 * Base for coroutine tests: runTest calls beforeTest, then blocks on runBlocking until the block
 * ends, dropping its result.
 */
package pl.norririo.library.kotlinTestUtils.test

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import pl.norririo.library.architecture.disptacher.DispatcherProvider

abstract class BaseTest {

    @Throws(InterruptedException::class)
    fun <T> runTest(block: suspend CoroutineScope.() -> T) {
        beforeTest()
        runBlocking {
            block()
        }
    }

    /**
     * Overrides should call super to keep the Unconfined main dispatcher set.
     */
    open fun beforeTest() {
        DispatcherProvider.setMain(Dispatchers.Unconfined)
    }
}
