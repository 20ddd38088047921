/*
 * Checks RouteSearchFeatureModel's modifier handling directly, without a screen. Each request is
 * applied asynchronously, so every step waits with idleUntil for the state flow to show it, and
 * then the model's builder turns the current modifiers into a request. A later Distance replaces
 * the earlier one, and removing Loop clears the request's loop flag while the Activity stays.
 */
package pl.norririo.galmelia.userMap.search

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.activityType.ActivityTypeSuggestion
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier
import pl.solletia.idleUntil

/** The map's trip search turns its filters into the request: one filter a kind, and a removed filter leaves the request. */
@RunWith(RobolectricTestRunner::class)
class TripSearchRequestTest {

    /**
     * Built with four dependencies resolved from the global Koin context, each typed by the
     * model's constructor.
     */
    private val model = RouteSearchFeatureModel(getKoin().get(), getKoin().get(), getKoin().get(), getKoin().get())

    @Test
    fun filtersOfOneKindReplaceEachOtherAndRemovedOnesLeaveTheRequest() {
        model.requestAddingModifiers(listOf(RouteRequestModifier.Loop(true), RouteRequestModifier.Distance(5.0, 20.0)))
        idleUntil { model.stateFlow.value.modifiers.any { it is RouteRequestModifier.Loop } }
        model.requestAddingModifiers(listOf(RouteRequestModifier.Distance(10.0, 40.0)))
        // Waiting for fromKm 10.0 shows that the second Distance has been applied, since the first
        // one had 5.0.
        idleUntil { model.stateFlow.value.modifiers.any { it is RouteRequestModifier.Distance && it.fromKm == 10.0 } }

        val request = model.builder.build()
        assertTrue(request.loop)
        assertEquals(10.0, request.distanceFrom!!.inKilometers, 1e-9)
        assertEquals(40.0, request.distanceTo!!.inKilometers, 1e-9)
        assertEquals(1, model.stateFlow.value.modifiers.count { it is RouteRequestModifier.Distance })

        model.requestAddingModifiers(listOf(RouteRequestModifier.Activity(ActivityTypeSuggestion.OneType(ActivityType.FOOT))))
        idleUntil { model.stateFlow.value.modifiers.any { it is RouteRequestModifier.Activity } }
        // Removal is requested with a value equal to the Loop added at the start.
        model.requestRemovingModifiers(RouteRequestModifier.Loop(true))
        idleUntil { model.stateFlow.value.modifiers.none { it is RouteRequestModifier.Loop } }

        val afterRemoval = model.builder.build()
        assertFalse(afterRemoval.loop)
        assertEquals(ActivityType.FOOT, afterRemoval.activityType)
    }
}
