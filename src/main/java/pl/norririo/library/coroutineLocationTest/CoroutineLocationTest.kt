/*
 * Switches the global location strategy to a test strategy backed by one shared, lazily created
 * TestProvider.
 */
package pl.norririo.library.coroutineLocationTest

import pl.norririo.library.coroutineLocation.CoroutineLocationSettings

object CoroutineLocationTest {

    internal val testProvider by lazy {
        TestProvider()
    }

    fun startTestMode(): TestProvider {
        // Each call replaces the current strategy but reuses the same provider, which is returned
        // so callers can drive it.
        CoroutineLocationSettings.strategy = TestStrategy(testProvider = testProvider)
        return testProvider
    }
}
