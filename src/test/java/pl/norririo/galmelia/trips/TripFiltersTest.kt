/*
 * Checks request building without Android. Each RouteRequestModifier is applied to a
 * RouteRequestBuilder, the built request is turned into a string map by createMap, and the keys
 * and values of that map are asserted. The tests also check that a cancelled modifier leaves no
 * field and that narrow map bounds are widened.
 */
package pl.norririo.galmelia.trips

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.activityType.ActivityTypeSuggestion
import pl.norririo.galmelia.tripsDomain.filter.RouteSort
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier
import pl.norririo.galmelia.tripsDomain.request.RouteRequestBuilder
import pl.norririo.galmelia.tripsRepository.request.createMap

class TripFiltersTest {

    /**
     * Applies the modifiers in the given order to one fresh builder, then builds the request and
     * returns createMap's map.
     */
    private fun requestWith(vararg modifiers: RouteRequestModifier) =
        RouteRequestBuilder().also { builder -> modifiers.forEach { it.applyTo(builder) } }.build().createMap()

    @Test
    fun modifiersBecomeTheRequestsFields() {
        val map = requestWith(
            RouteRequestModifier.UserPosition(pl.norririo.galmelia.tripsDomain.filter.RadiusFilter(20.0, 50.0, 19.9)),
            RouteRequestModifier.Activity(ActivityTypeSuggestion.OneType(ActivityType.ROAD_BIKE)),
            RouteRequestModifier.SortType(RouteSort.Newest),
            RouteRequestModifier.Loop(true),
            RouteRequestModifier.Distance(5.0, 40.0),
        )
        assertEquals("20.0", map["radius"])
        assertEquals("50.0", map["lat"])
        assertEquals("19.9", map["lon"])
        assertEquals(ActivityType.ROAD_BIKE.id.toString(), map["activity"])
        // RouteSort.Newest is sent as "add_date_desc".
        assertEquals("add_date_desc", map["sort_by"])
        assertEquals("1", map["loop"])
        assertEquals("5.0", map["distance_from"])
        assertEquals("40.0", map["distance_to"])
    }

    @Test
    fun unsetAndCancelledFiltersSendNoField() {
        val builder = RouteRequestBuilder()
        val activity = RouteRequestModifier.Activity(ActivityTypeSuggestion.OneType(ActivityType.FOOT))
        activity.applyTo(builder)
        // Cancelling after applying must undo the activity field on the same builder.
        activity.cancelFrom(builder)
        val map = builder.build().createMap()
        assertFalse("activity" in map)
        assertFalse("sort_by" in map)
        assertFalse("radius" in map)
        // Unlike the other fields, loop is always sent, as "0" when unset.
        assertEquals("0", map["loop"])
    }

    @Test
    fun narrowBoundsAreWidenedToTheSmallestSearchedArea() {
        // The box spans 0.03 degrees each way around the centre 50.015, 19.015.
        val bounds = RouteRequestModifier.Bounds(MapBounds(LatLngAlt.create(50.0, 19.0), LatLngAlt.create(50.03, 19.03))).mapBounds
        // It is widened to 0.07 degrees, 0.035 on each side of the centre, so the south-west
        // latitude is 50.015 - 0.035 = 49.98.
        assertEquals(0.07, bounds.northEast.longitude - bounds.southWest.longitude, 1e-9)
        assertEquals(49.98, bounds.southWest.latitude, 1e-9)
    }
}
