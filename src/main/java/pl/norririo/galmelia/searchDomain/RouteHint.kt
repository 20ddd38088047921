package pl.norririo.galmelia.searchDomain

import android.content.res.Resources
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.coreAndroid.extensions.getBitmapFromVectorDrawable

/** A hint that names one route. */
data class RouteHint(
    val id: GalmeliaRouteId,
    val name: String
) : Hint() {
    override fun getStringRepresentation(resources: Resources) =
        resources.getString(R.string.route) + ": " + name

    override fun getIconRepresentation(resources: Resources) = getBitmapFromVectorDrawable(resources, R.drawable.ic_route)
}
