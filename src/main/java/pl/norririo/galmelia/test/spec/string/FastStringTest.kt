/*
 * Base class for kotest StringSpec suites tagged FastTag that get a dispatcher from
 * testConfigurator when the spec starts and drop it when the spec ends. The listener stores the
 * dispatcher before prepareTestClass and clears it after tearDownTestClass, so testDispatcher is
 * readable in both hooks and in the tests.
 */
package pl.norririo.galmelia.test.spec.string

import io.kotest.core.Tag
import io.kotest.core.listeners.TestListener
import io.kotest.core.spec.Spec
import io.kotest.core.spec.style.StringSpec
import kotlinx.coroutines.CoroutineDispatcher
import pl.norririo.galmelia.test.coroutine.TestDispatcher
import pl.norririo.galmelia.test.coroutine.configureTest
import pl.norririo.galmelia.test.tags.FastTag

abstract class FastStringTest(body: StringSpec.() -> Unit = {}) : StringSpec(body) {

    override fun tags(): Set<Tag> {
        return setOf(FastTag)
    }

    private var dispatcherForTesting: TestDispatcher? = null

    // The non-null assertion throws NullPointerException if this is read before beforeSpec or
    // after afterSpec.
    protected val testDispatcher: CoroutineDispatcher get() = dispatcherForTesting!!

    // Read only in beforeSpec, after the instance is built, so an override in a subclass takes
    // effect.
    open val testConfigurator = configureTest {
        coroutines {
            runImmediately = true
        }
        liveData {
            runImmediately = true
        }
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
