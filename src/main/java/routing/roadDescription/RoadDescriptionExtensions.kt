/*
 * Gives each RoadDescriptionType a fixed string name through an extension property, with one
 * string for each enum constant.
 */
package routing.roadDescription

import routing.core.roadDescription.RoadDescriptionType

/**
 * The when has no else branch, so adding a RoadDescriptionType constant stops compilation until it
 * gets a string here. Some strings do not follow their constant names (ROAD_CLASS maps to
 * "withType", OSM_WAY_ID to "withOsmWays"), so renaming one side does not rename the other.
 */
val RoadDescriptionType.flagName: String
    get() = when (this) {
        RoadDescriptionType.SURFACE -> "withSurface"
        RoadDescriptionType.ENVIRONMENT -> "withEnvironment"
        RoadDescriptionType.ROAD_CLASS -> "withType"
        RoadDescriptionType.NAME -> "withStreetName"
        RoadDescriptionType.OSM_WAY_ID -> "withOsmWays"
        RoadDescriptionType.HIKE_RATING -> "withHikeRating"
        RoadDescriptionType.FOOT_NETWORK -> "withFootNetwork"
        RoadDescriptionType.FOOT_TEMPORAL_ACCESS -> "withFootTemporalAccess"
        RoadDescriptionType.ROUTE_COLOR -> "withRouteColor"
        RoadDescriptionType.AVERAGE_SLOPE -> "withAverageSlope"
        RoadDescriptionType.HIKE_ROUTE_TYPE -> "withHikeRouteType"
        RoadDescriptionType.BIKE_ROUTE_TYPE -> "withBikeRouteType"
        RoadDescriptionType.MTB_ROUTE_TYPE -> "withMtbRouteType"
        RoadDescriptionType.WAY_TYPE -> "withWayType"
    }
