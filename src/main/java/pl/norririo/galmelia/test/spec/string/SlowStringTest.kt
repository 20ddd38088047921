/*
 * Base class for kotest StringSpec suites tagged SlowTag that run the testConfigurator setup when
 * the spec starts and release the resulting dispatcher when it ends. The listener stores the
 * dispatcher before calling prepareTestClass and nulls it after tearDownTestClass, so both hooks
 * run while it is set. Subclasses get no accessor for it.
 */
package pl.norririo.galmelia.test.spec.string

import io.kotest.core.Tag
import io.kotest.core.listeners.TestListener
import io.kotest.core.spec.Spec
import io.kotest.core.spec.style.StringSpec
import pl.norririo.galmelia.test.coroutine.TestDispatcher
import pl.norririo.galmelia.test.coroutine.configureTest
import pl.norririo.galmelia.test.tags.SlowTag

abstract class SlowStringTest(body: StringSpec.() -> Unit = {}) : StringSpec(body) {

    private var dispatcherForTesting: TestDispatcher? = null

    // Read in beforeSpec after construction, so a subclass override is the one that is used.
    open val testConfigurator = configureTest {
        coroutines {
            runImmediately = true
        }
        liveData {
            runImmediately = true
        }
    }

    override fun tags(): Set<Tag> {
        return setOf(SlowTag)
    }

    private val listener = object : TestListener {
        override suspend fun beforeSpec(spec: Spec) {
            super.beforeSpec(spec)
            dispatcherForTesting = testConfigurator.config()
            prepareTestClass()
        }

        override suspend fun afterSpec(spec: Spec) {
            super.afterSpec(spec)
            tearDownTestClass()
            dispatcherForTesting = null
        }
    }

    override fun listeners(): List<TestListener> = listOf(listener)

    open fun prepareTestClass() {}
    open fun tearDownTestClass() {}
}
