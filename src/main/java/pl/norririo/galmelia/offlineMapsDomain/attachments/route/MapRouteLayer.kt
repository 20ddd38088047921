/*
 * Describes a named route layer with color and icon; equality and hashing use the name alone, so
 * two layers sharing a name but differing in color are equal.
 */
package pl.norririo.galmelia.offlineMapsDomain.attachments.route

import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.core.color.IntegerColor

data class MapRouteLayer(
    val name: String,
    val color: IntegerColor,
    val iconPhoto: Photo
) {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is MapRouteLayer -> false
            name != other.name -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
