package pl.norririo.galmelia.core.architecture

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

/** One-off events read in two places: each reader gets the events it handles, once. */
class EventFlowTest {

    @Test
    fun eachOfTwoReadersGetsTheEventsItHandlesEvenOneThatSubscribesLater() = runBlocking {
        val events = EventFlow<String>()
        val screen = mutableListOf<String>()
        val panel = mutableListOf<String>()
        val screenJob = launch(start = CoroutineStart.UNDISPATCHED) { events.asFlow { it.startsWith("screen") }.collect { screen += it } }
        // Sent before the panel reads: the screen, which does not handle it, leaves it for the panel.
        events.emitEvent("panel: fill the first field")
        yield()
        val panelJob = launch(start = CoroutineStart.UNDISPATCHED) { events.asFlow { it.startsWith("panel") }.collect { panel += it } }
        events.emitEvent("screen: search the route")
        repeat(3) { yield() }
        assertEquals(listOf("screen: search the route"), screen)
        assertEquals(listOf("panel: fill the first field"), panel)
        screenJob.cancel()
        panelJob.cancel()
    }

    @Test
    fun aHandledEventIsNotShownAgainToAReaderThatSubscribesAgain() = runBlocking {
        val events = EventFlow<String>()
        val seen = mutableListOf<String>()
        val first = launch(start = CoroutineStart.UNDISPATCHED) { events.asFlow().collect { seen += it } }
        events.emitEvent("route saved")
        yield()
        first.cancel()
        // The screen is recreated and reads again: the replayed event was taken already.
        val again = launch(start = CoroutineStart.UNDISPATCHED) { events.asFlow().collect { seen += it } }
        yield()
        assertEquals(listOf("route saved"), seen)
        again.cancel()
    }
}
