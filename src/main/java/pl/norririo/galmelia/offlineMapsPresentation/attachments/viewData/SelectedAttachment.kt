/*
 * Represents what the map has selected, either a point of interest or a route, and fills the map's
 * cloud popup for it. Each variant supplies the point the cloud is anchored at through cloudPoint.
 * Its bindCloudView writes a name and an icon into the same two child views of the cloud
 * container.
 */
package pl.norririo.galmelia.offlineMapsPresentation.attachments.viewData

import android.widget.ImageView
import android.widget.TextView

import pl.norririo.androidMapEngine.cloud.CloudGroup
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.photoUtilsLibrary.load
import pl.norririo.galmelia.core.color.IntegerColor
import pl.norririo.galmelia.offlineMapsDomain.attachments.poi.MapPoiWithLayer
import pl.norririo.galmelia.offlineMapsPresentation.R
import pl.norririo.galmelia.tripsCommon.route.RouteWithPoints

sealed class SelectedAttachment(val cloudPoint: LatLng) {

    abstract fun bindCloudView(
        cloudGroup: CloudGroup,
    )

    /**
     * The cloud is anchored at the POI's own position, so the caller passes no separate point.
     */
    class Poi(val poiWithLayer: MapPoiWithLayer) :
        SelectedAttachment(poiWithLayer.mapPoi.position) {

        override fun bindCloudView(cloudGroup: CloudGroup) {

            val routeName = poiWithLayer.mapPoi.name

            cloudGroup.containerView
                .findViewById<TextView>(R.id.cloud_map_route_name)
                .text = routeName

            val iconView: ImageView =
                cloudGroup.containerView.findViewById(R.id.cloud_map_route_icon)
            // The icon is loaded from the POI's layer photo, not from the POI itself.
            poiWithLayer.mapPoiLayer.iconPhoto
                .load(iconView)
                .loadInto(iconView)
        }
    }

    /**
     * Unlike Poi, the caller supplies the anchor point. The color is stored, but bindCloudView
     * does not read it.
     */
    class Route(
        val routeWithPoints: RouteWithPoints,
        val color: IntegerColor,
        cloudPoint: LatLng
    ) : SelectedAttachment(cloudPoint) {

        override fun bindCloudView(cloudGroup: CloudGroup) {
            val routeName = routeWithPoints.route.name
            // A drawable resource chosen by the route's activity type, set directly with no async
            // loading.
            val icon = routeWithPoints.route.activityType.drawableRes
            cloudGroup.containerView
                .findViewById<TextView>(R.id.cloud_map_route_name)
                .text = routeName

            cloudGroup.containerView
                .findViewById<ImageView>(R.id.cloud_map_route_icon)
                .setImageResource(icon)
        }
    }
}
