package pl.norririo.galmelia.coreAndroid.extensions

import android.os.Bundle
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.latLngAlt.LatLng
import routing.core.profile.RoutingProfile

/*
 * What the main map reads from its start extras: a point to plan a route from, through or to (with
 * its name), a planned route to edit and its type, and whether to show the PRO cloud.
 */
private const val NAVIGATION_START = "NAVIGATION_START"
private const val NAVIGATION_BETWEEN = "NAVIGATION_BETWEEN"
private const val NAVIGATION_END = "NAVIGATION_END"
private const val NAVIGATION_RESULT_NAME = "NAVIGATION_RESULT_NAME"
private const val SPECIFICATION = "FIND_ROUTE_SPECIFICATION"
private const val ROUTE_TYPE = "ROUTE_TYPE"
private const val SHOW_PRO_VIEW = "SHOW_PRO_VIEW"

private fun Bundle.getPosition(key: String): LatLng? =
    getDoubleArray(key)?.takeIf { it.size == 2 }?.let { LatLng.create(it[0], it[1]) }

fun Bundle.getNavigationStartLatLng(): LatLng? = getPosition(NAVIGATION_START)

fun Bundle.getNavigationBetweenLatLng(): LatLng? = getPosition(NAVIGATION_BETWEEN)

fun Bundle.getNavigationEndLatLng(): LatLng? = getPosition(NAVIGATION_END)

fun Bundle.getNavigationResultName(): String? = getString(NAVIGATION_RESULT_NAME)

fun Bundle.getSpecification(): FindRouteSpecification? =
    getString(SPECIFICATION)?.let { Serialization.commonJson.decodeFromString(FindRouteSpecification.serializer(), it) }

fun Bundle.getRouteType(): RoutingProfile? = getString(ROUTE_TYPE)?.let { name -> RoutingProfile.values().find { it.name == name } }

fun Bundle.shouldShowProView(): Boolean = getBoolean(SHOW_PRO_VIEW)

/** The main map plans a route from the user's position to [position], named [name] (the trip detail's navigate). */
fun Bundle.putNavigationEndLatLng(position: LatLng, name: String?): Bundle = apply {
    putDoubleArray(NAVIGATION_END, doubleArrayOf(position.latitude, position.longitude))
    putString(NAVIGATION_RESULT_NAME, name)
}
