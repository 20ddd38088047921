/*
 * Declares a fixed set of fourteen road description kinds.
 */
package routing.core.roadDescription

enum class RoadDescriptionType {
    SURFACE,
    ENVIRONMENT,
    ROAD_CLASS,
    NAME,
    OSM_WAY_ID,
    HIKE_RATING,
    FOOT_NETWORK,
    FOOT_TEMPORAL_ACCESS,
    ROUTE_COLOR,
    AVERAGE_SLOPE,
    HIKE_ROUTE_TYPE,
    BIKE_ROUTE_TYPE,
    MTB_ROUTE_TYPE,
    WAY_TYPE;

    /**
     * Empty, but it lets companion extension functions be declared for this enum elsewhere.
     */
    companion object
}
