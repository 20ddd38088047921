/*
 * Point of interest that acts as a LatLngAlt through its position; its identifier defaults to the
 * position's coordinate text.
 */
package pl.norririo.library.navigationEngine.model

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.presentationUtils.text.Text

data class NavigationAttraction (
    val name: Text,
    val photo: Photo,
    val icon: Photo?,
    val position: LatLngAlt,
    val identifier: String = position.toGeographicCoordinateFormat()
): LatLngAlt by position
