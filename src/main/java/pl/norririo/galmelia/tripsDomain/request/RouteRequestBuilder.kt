/*
 * Accumulates search filters in mutable fields that start with no query, no flags, the default
 * sort and no limits, and build copies the current values into an immutable RouteRequest.
 * Modifiers set and clear fields through the setters, so the builder's state is whatever the last
 * calls left. build can be called many times and always asks for page 1 without full info.
 */
package pl.norririo.galmelia.tripsDomain.request

import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.units.distance.Distance
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsDomain.filter.RadiusFilter
import pl.norririo.galmelia.tripsDomain.filter.RouteSort

/** Collects the filters that the route search's modifiers set, and builds the request of page 1. */
class RouteRequestBuilder {
    private var query: String? = null
    private var loop = false
    private var galmeliaRecommended = false
    private var officialTrail = false
    private var routeSort: RouteSort = RouteSort.Default
    private var score: Int? = null
    private var radiusFilter: RadiusFilter? = null
    private var radiusMin: Distance? = null
    private var distanceFrom: Distance? = null
    private var distanceTo: Distance? = null
    private var activityType: ActivityType? = null
    private var mapBounds: MapBounds? = null

    /**
     * setQuery and filterByQuery store the same field; only filterByQuery returns the builder for
     * chaining, and removeQuery does what setQuery(null) does.
     */
    fun setQuery(query: String?) { this.query = query }
    fun removeQuery() { query = null }
    fun filterByQuery(query: String?) = apply { this.query = query }
    fun setLoop(loop: Boolean) { this.loop = loop }
    fun setGalmeliaRecommended(recommended: Boolean) { galmeliaRecommended = recommended }
    fun setOfficialTrail(officialTrail: Boolean) { this.officialTrail = officialTrail }
    fun setRouteSort(routeSort: RouteSort) { this.routeSort = routeSort }
    fun setScore(score: Int?) { this.score = score }
    fun setRadiusFilter(radiusFilter: RadiusFilter?) { this.radiusFilter = radiusFilter }
    fun setRadiusMin(radiusMin: Distance?) { this.radiusMin = radiusMin }
    fun setDistanceFrom(distance: Distance?) { distanceFrom = distance }
    fun setDistanceTo(distance: Distance?) { distanceTo = distance }
    fun setActivityType(activityType: ActivityType?) { this.activityType = activityType }
    fun setMapBounds(mapBounds: MapBounds?) { this.mapBounds = mapBounds }

    /**
     * The request keeps the values from the moment of the call, so later setter calls do not
     * change a request that was already built.
     */
    fun build() = RouteRequest(
        fetchFullInfo = false,
        query = query,
        page = 1,
        loop = loop,
        galmeliaRecommended = galmeliaRecommended,
        officialTrail = officialTrail,
        routeSort = routeSort,
        score = score,
        radiusFilter = radiusFilter,
        radiusMin = radiusMin,
        distanceFrom = distanceFrom,
        distanceTo = distanceTo,
        activityType = activityType,
        mapBounds = mapBounds,
    )
}
