/*
 * Search hint for a named place with a position, a radius and neighborhood ids. Only the name
 * reaches the label, after the place string and two spaces, and the icon draws the location
 * vector.
 */
package pl.norririo.galmelia.searchDomain

import android.content.res.Resources
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.galmelia.coreAndroid.extensions.getBitmapFromVectorDrawable

data class LocationHint(
    val name: String,
    val radius: Distance,
    val position: LatLngAlt,
    val neighborhood: List<Int>
) : Hint() {
    override fun getStringRepresentation(resources: Resources) =
        resources.getString(R.string.place) + ":  " + name

    override fun getIconRepresentation(resources: Resources) = getBitmapFromVectorDrawable(resources, R.drawable.ic_location)
}
