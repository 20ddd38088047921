/*
 * Writes and reads a route load scheme in a Bundle under one fixed key.
 */
@file:JvmName("PlannedRouteLoadSchemeKt")

package pl.norririo.galmelia.trips.myMapPlannedRoute.provider

import android.os.Bundle

fun Bundle.putPlannedRouteScheme(detailProvider: PlannedRouteLoadScheme): Bundle {
    putSerializable("planned_route_detail_provider",detailProvider)
    return this
}

fun Bundle.getPlannedRouteScheme(): PlannedRouteLoadScheme? {
    // A missing key or a value of another type yields null.
    return getSerializable("planned_route_detail_provider") as? PlannedRouteLoadScheme
}

/**
 * Otherwise the getter's JVM name would clash with getPlannedRouteScheme(Bundle).
 */
@get:JvmName("plannedRouteSchemeOf")
val Bundle.plannedRouteScheme: PlannedRouteLoadScheme? get() = getPlannedRouteScheme()
