/*
 * Holds the coroutine and LiveData settings that a test builds through two DSL blocks, and applies
 * them in config(). Each block replaces its settings with a fresh configurator, so an earlier
 * call's values are dropped. Coroutine settings are validated when their block runs.
 */
package pl.norririo.galmelia.test.coroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import pl.norririo.galmelia.test.AndroidArchTest
import pl.norririo.galmelia.test.coroutine.configurator.CoroutineConfigurator
import pl.norririo.galmelia.test.coroutine.configurator.LiveDataConfigurator

class TestConfigurator {
    internal var coroutineConfigurator = CoroutineConfigurator()
    internal var liveDataConfigurator = LiveDataConfigurator()

    fun coroutines(configBlock: CoroutineConfigurator.() -> Unit) {
        coroutineConfigurator = CoroutineConfigurator().apply(configBlock)
            .also { it.validate() }
    }

    fun liveData(configBlock: LiveDataConfigurator.() -> Unit){
        liveDataConfigurator = LiveDataConfigurator().apply(configBlock)
    }

    internal fun config(): TestDispatcher? {
        val testDispatcher = if (coroutineConfigurator.runImmediately) {
            TestDispatcher(coroutineConfigurator.delayConfig)
                .also { Dispatchers.setMain(it) }
        } else {
            // When coroutines do not run immediately, Main goes back to its default and null is
            // returned, so callers must handle a missing dispatcher.
            Dispatchers.resetMain()
            null
        }
        if(liveDataConfigurator.runImmediately){
            AndroidArchTest.enable()
        }
        return testDispatcher
    }


}
