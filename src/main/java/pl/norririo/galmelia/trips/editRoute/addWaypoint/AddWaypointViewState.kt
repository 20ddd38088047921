/*
 * Holds the immutable add-waypoint screen state. Its defaults describe a fresh form that is not
 * sending and has no id, position or photo, with the default category selected.
 */
package pl.norririo.galmelia.trips.editRoute.addWaypoint

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.coreAndroid.poiCategory.PoiCategory

data class AddWaypointViewState(
    val isSending: Boolean = false,
    val waypointId: Int? = null,
    val poiPosition: LatLngAlt? = null,
    val photo: Photo? = null,
    val selectedCategory: PoiCategory = PoiCategory.defaultCategory
)
