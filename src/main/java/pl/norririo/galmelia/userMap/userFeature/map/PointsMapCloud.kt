/*
 * Shows one reusable popup cloud on the Mapbox map, anchored to a marker or a coordinate, and
 * fills it from a PointsMapCloudView. Each showCloud overload places the shared cloud group
 * through the container, then builds an entity and passes it to the anonymous binder, which sets
 * text, visibility, clickability and click handlers. Every overload uses the same cloud group and
 * view binding, so each bind overwrites what the previous one set. Action taps hide the cloud and
 * go to the CloudClickListener, while name, detail and plain-cloud taps go to the callbacks passed
 * in.
 */
package pl.norririo.galmelia.userMap.userFeature.map

import pl.norririo.androidMapEngine.cloud.CloudBinder
import pl.norririo.androidMapEngine.cloud.CloudGroup
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.kilometers
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setTextColorAttrResource
import pl.norririo.library.viewUtilsLibrary.setTintColorAttrResource
import pl.norririo.library.viewUtilsLibrary.setTintColorResource
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.mapEngine.marker.Marker
import pl.norririo.mapboxEngine.MapboxView
import pl.norririo.galmelia.map.longClick.cloud.CloudClickListener
import pl.norririo.galmelia.point.MyMapPoint
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.userMap.databinding.CloudMyUserPointBinding

class PointsMapCloud(
    mapView: MapboxView,
    private val onCloudClicked: (MyMapPoint) -> Unit,
    private val listener: CloudClickListener
) {

    private val cloudContainer = mapView.cloudContainer
    /**
     * Created once at construction; every show, hide and visibility check refers to this group.
     */
    private val cloudGroup = cloudContainer.createCloudGroup(R.layout.cloud_my_user_point, TAG)
    /**
     * Bound to the group's container view, so every view change here edits the one shown cloud.
     */
    private val viewBinding = CloudMyUserPointBinding.bind(cloudGroup.containerView)

    private val binder = object : CloudBinder<PointsMapCloudView> {
        override fun bind(entity: PointsMapCloudView, cloudGroup: CloudGroup) {
            val myMapPoint = entity.myMapPoint

            entity.onClick?.let { onCloudClicked ->
                viewBinding.root.onClick { onCloudClicked() }
            }
            // The views and their listeners outlive each bind: only this cloud's own clicks take a tap.
            viewBinding.root.isClickable = entity.onClick != null
            // Only point clouds keep the name tappable; plain clouds turn it off here.
            viewBinding.cloudTripName.isClickable = myMapPoint != null

            viewBinding.cloudTripName.text = entity.name
            // Point clouds show the actions row by default, while both plain-cloud overloads pass
            // false.
            viewBinding.actionView.setVisibilityBoolean(entity.showActions)

            // Point handlers and weather styling are set only when a point exists; a plain bind
            // leaves earlier ones in place, with the actions row hidden.
            myMapPoint?.let {
                viewBinding.cloudTripName.onClick {
                    onWayPointCloudClicked(myMapPoint)
                }
                viewBinding.showDetailLayout.onClick {
                    onWayPointCloudClicked(myMapPoint)
                }
                viewBinding.navigateFromLayout.onClick {
                    // Each action hides the cloud before calling the listener.
                    hideCurrentCloud()
                    listener.navigateFrom(myMapPoint.position, myMapPoint.name)
                }
                viewBinding.navigateBetweenLayout.onClick {
                    hideCurrentCloud()
                    listener.navigateBetween(myMapPoint.position, myMapPoint.name)
                }
                viewBinding.navigateToLayout.onClick {
                    hideCurrentCloud()
                    listener.navigateTo(myMapPoint.position, myMapPoint.name)
                }
                viewBinding.searchNearbyLayout.onClick {
                    hideCurrentCloud()
                    // Passes null as the second argument and a fixed 50 kilometre distance.
                    listener.searchNearby(myMapPoint.position, null, 50.kilometers)
                }
                // Both branches restyle the same reused views, so each bind must set one or the
                // other.
                if (entity.isPro) {
                    showWeather(myMapPoint.position)
                } else {
                    hideWeather()
                }
            }
        }

        private fun onWayPointCloudClicked(myMapPoint: MyMapPoint) {
            onCloudClicked(myMapPoint)
        }
    }

    /**
     * Undoes hideWeather: hides the badge and restores theme colours; a null position gives a tap
     * that does nothing.
     */
    private fun showWeather(position: LatLng?) {
        viewBinding.weatherProBadge.hideView()
        viewBinding.weatherImg
            .setTintColorAttrResource(com.google.android.material.R.attr.colorPrimary)
        viewBinding.weather
            .setTextColorAttrResource(com.google.android.material.R.attr.colorOnSurface)
        viewBinding.weatherLayout.onClick {
            position?.let { listener.checkWeather(position) }
        }
    }

    /**
     * Shows the badge, greys icon and text, and sends taps to joinProToCheckWeather.
     */
    private fun hideWeather() {
        viewBinding.weatherProBadge.showView()
        viewBinding.weatherImg.setTintColorResource(pl.norririo.galmelia.coreAndroid.R.color.disabled)
        viewBinding.weather.setTextColor(
            viewBinding.weather.context.loadColor(pl.norririo.galmelia.coreAndroid.R.color.disabled)
        )
        viewBinding.weatherLayout.onClick { listener.joinProToCheckWeather() }
    }

    /**
     * Point cloud: the name comes from the point, actions are shown and no root click is set.
     */
    fun showCloud(myMapPoint: MyMapPoint, isPro: Boolean, marker: Marker) {
        // The cloud is placed before the binder fills it.
        cloudContainer.showCloud(cloudGroup, marker)
        binder.bind(PointsMapCloudView(myMapPoint.name, myMapPoint, isPro), cloudGroup)
    }

    /**
     * Plain cloud on a marker: no point, no actions, and the whole cloud runs onClick.
     */
    fun showCloud(name: String, marker: Marker, isPro: Boolean, onClick: () -> Unit) {
        cloudContainer.showCloud(cloudGroup, marker)
        binder.bind(
            PointsMapCloudView(name, myMapPoint = null, isPro, showActions = false, onClick = onClick),
            cloudGroup
        )
    }

    /**
     * Same as the marker overload, but anchored to a coordinate.
     */
    fun showCloud(name: String, position: LatLng, isPro: Boolean, onClick: () -> Unit) {
        cloudContainer.showCloud(cloudGroup, position)
        binder.bind(
            PointsMapCloudView(name, myMapPoint = null, isPro, showActions = false, onClick = onClick),
            cloudGroup
        )
    }

    /**
     * Also called by each action handler before it notifies the listener.
     */
    fun hideCurrentCloud() {
        cloudContainer.hideCloud(cloudGroup)
    }

    fun isCloudVisible() = cloudContainer.isCloudVisible(cloudGroup)

    companion object {
        // Passed to createCloudGroup when the group is created.
        const val TAG = "POINTS"
    }
}
