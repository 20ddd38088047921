/*
 * Search hint for a named position carrying a minimum and maximum radius. The label puts the name
 * after the near string, and the icon reuses the same location vector as LocationHint.
 */
package pl.norririo.galmelia.searchDomain

import android.content.res.Resources
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.galmelia.coreAndroid.extensions.getBitmapFromVectorDrawable

data class NearbyTheLocationHint(
    val name: String,
    val radiusMin: Distance,
    val radiusMax: Distance,
    val position: LatLngAlt
) : Hint() {
    override fun getStringRepresentation(resources: Resources) = resources.getString(R.string.near) + ": " + name

    override fun getIconRepresentation(resources: Resources) = getBitmapFromVectorDrawable(resources, R.drawable.ic_location)
}
