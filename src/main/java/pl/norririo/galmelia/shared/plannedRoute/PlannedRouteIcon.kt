/*
 * Route icon kinds, serialized as their names; the custom serializer decodes unrecognized names to
 * Unknown.
 */
package pl.norririo.galmelia.shared.plannedRoute

import kotlinx.serialization.Serializable

@Serializable(with = PlannedRouteIconSerializer::class)
enum class PlannedRouteIcon {
    Hike,
    MtbBike,
    CityBike,
    RoadBike,
    TrekkingBike,
    Piste,
    Unknown,
    Foot,
    Gravel
}
