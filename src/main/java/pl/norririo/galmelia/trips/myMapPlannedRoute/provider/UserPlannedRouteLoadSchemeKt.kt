/*
 * Puts a new UserPlannedRouteLoadScheme into the Bundle through the shared scheme helper.
 */
@file:JvmName("UserPlannedRouteLoadSchemeKt")

package pl.norririo.galmelia.trips.myMapPlannedRoute.provider

import android.os.Bundle

fun Bundle.putUserPlannedRouteScheme(): Bundle = putPlannedRouteScheme(UserPlannedRouteLoadScheme())
