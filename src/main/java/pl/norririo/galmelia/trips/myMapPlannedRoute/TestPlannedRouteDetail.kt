/*
 * Builds one fixed planned-route detail as a top-level value, so it is created once when first
 * used. Its id, timestamps, trace and color are then reused for the rest of the process.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.library.route.RouteAttributes
import pl.norririo.library.units.distance.meters
import pl.norririo.library.units.duration.toMultiplatformDuration
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteIcon
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteSource
import pl.norririo.galmelia.shared.plannedRoute.dto.PlannedRoutePointDTO
import pl.norririo.galmelia.shared.plannedRoute.dto.PlannedRouteSpecificationDTO

/**
 * The trace is 40 random points and is unrelated to the two specification points. The attributes
 * describe 1430 m in 50 minutes, about 1.72 km/h, with 120 m up and 80 m down, a net climb of 40
 * m.
 */
val testDetail = PlannedRouteDetailDTO(
    id = PlannedRouteId.random(),
    name = "Trasa testowa 123",
    description = "Opis trasy",
    createdAt = Clock.System.now(),
    updatedAt = Clock.System.now(),
    trace = LatLngAlt.randomList(40),
    attributes = RouteAttributes(
        distance = 1430.meters,
        duration = 50.toDuration(DurationUnit.MINUTES).toMultiplatformDuration(),
        elevationGain = 120.meters,
        elevationLoss = 80.meters,
    ),
    color = Color.random(),
    traceType = RouteOnMapTraceType.Solid,
    specification = PlannedRouteSpecificationDTO(
        type = "foot",
        points = listOf(
            PlannedRoutePointDTO(
                name = "Początek trasy",
                position = LatLng.create(30.0, 50.0),
            ),
            PlannedRoutePointDTO(
                name = "Koniec trasy",
                position = LatLng.create(10.0, 20.0),
            ),
        ),
    ),
    source = PlannedRouteSource.InternalService,
    icon = PlannedRouteIcon.Hike,
    predictions = null,
    surfaces = emptyList(),
    carTraffic = emptyList(),
    associatedCommunityRoute = null,
    instructions = emptyList(),
)
