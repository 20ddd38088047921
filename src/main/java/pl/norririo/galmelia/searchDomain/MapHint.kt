/*
 * Search hint for a map that also carries an id and a code. The label shows only the name after
 * the map string, and the icon draws the map vector.
 */
package pl.norririo.galmelia.searchDomain

import android.content.res.Resources
import pl.norririo.galmelia.coreAndroid.extensions.getBitmapFromVectorDrawable

data class MapHint(
    val id: Long,
    val code: String,
    val name: String
) : Hint() {
    override fun getStringRepresentation(resources: Resources) =
        resources.getString(R.string.map) + ": " + name

    override fun getIconRepresentation(resources: Resources) = getBitmapFromVectorDrawable(resources, R.drawable.ic_map)
}
