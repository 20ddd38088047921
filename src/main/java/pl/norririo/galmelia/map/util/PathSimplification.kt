package pl.norririo.galmelia.map.util

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.segment.simplifyPathWithAltitude
import pl.norririo.library.latLngAlt.segment.simplifyPathWithoutAltitude

/** Paths up to this many points are drawn as they are; longer ones are simplified first. */
private const val MAX_POINTS_WITHOUT_SIMPLIFICATION = 500

fun simplifyPathIfNecessary(points: List<LatLng>): List<LatLng> =
    if (points.size > MAX_POINTS_WITHOUT_SIMPLIFICATION) points.simplifyPathWithoutAltitude() else points

fun List<LatLngAlt>.simplifyPathWithAltitudeIfNecessary(): List<LatLngAlt> =
    if (size > MAX_POINTS_WITHOUT_SIMPLIFICATION) simplifyPathWithAltitude() else this
