/*
 * Shows a popup cloud anchored to a map marker and forwards taps on its rows to a
 * CloudClickListener. A single cloud group is inflated from a layout at construction and reused.
 * showCloud first attaches it to the marker, then packs its arguments into a CloudInfo and runs
 * the binder. The binder resets texts, tints, badges and click handlers on every call.
 * Navigate-from, navigate-to and search-nearby hide the cloud before calling the listener, while
 * the other actions leave it open.
 */
package pl.norririo.galmelia.userMap.userFeature.map

import pl.norririo.androidMapEngine.cloud.CloudBinder
import pl.norririo.androidMapEngine.cloud.CloudGroup
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setTextColorAttrResource
import pl.norririo.library.viewUtilsLibrary.setTintColorAttrResource
import pl.norririo.library.viewUtilsLibrary.setTintColorResource
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.mapEngine.marker.Marker
import pl.norririo.mapboxEngine.MapboxView
import pl.norririo.galmelia.core.extensions.round
import pl.norririo.galmelia.map.R
import pl.norririo.galmelia.map.databinding.CloudViewLongClickBinding
import pl.norririo.galmelia.map.longClick.cloud.CloudClickListener

class MapPointCloud(mapView: MapboxView, private val listener: CloudClickListener) {

    private val cloudContainer = mapView.cloudContainer

    /**
     * Created once per instance and registered under TAG. Its container view backs viewBinding
     * below, so every showCloud call refills the same views.
     */
    private val cloudGroup = cloudContainer.createCloudGroup(R.layout.cloud_view_long_click, TAG)

    private val viewBinding = CloudViewLongClickBinding.bind(cloudGroup.containerView)

    fun showCloud(latLng: LatLng, name: String?, isPro: Boolean, canAddNewPoint: Boolean, radius: Distance, isRegion: Boolean, marker: Marker) {
        cloudContainer.showCloud(cloudGroup, marker)
        binder.bind(CloudInfo(latLng, name, isPro, canAddNewPoint, radius, isRegion), cloudGroup)
    }

    fun hideCurrentCloud() {
        cloudContainer.hideCloud(cloudGroup)
    }

    /**
     * Runs on every showCloud call and sets each state-dependent view in both branches. No look or
     * handler from the previously shown point is carried over.
     */
    private val binder = object : CloudBinder<CloudInfo> {

        override fun bind(
            entity: CloudInfo,
            cloudGroup: CloudGroup,
        ) {
            val latLng = entity.latLng
            // Without a name, the label shows the latitude and longitude, each passed through
            // round with 4, joined by a comma.
            viewBinding.pointLocation.text = entity.name ?: "${round(latLng.latitude, 4)}, ${round(latLng.longitude, 4)}"
            // Elevation is hidden on every bind.
            viewBinding.elevationText.hideView()
            // When points can be added, the row gets normal colors and no badge. Otherwise it is
            // greyed out and the pro badge is shown.
            if (entity.canAddNewPoint) {
                viewBinding.addMyPlaceProBadge.hideView()
                viewBinding.addMyPlaceImg.setTintColorAttrResource(com.google.android.material.R.attr.colorOnBackground)
                viewBinding.addMyPlace.setTextColorAttrResource(com.google.android.material.R.attr.colorOnBackground)
                viewBinding.addMyPlaceLayout.onClick {
                    listener.addMyPoint(entity.latLng, entity.name)
                }
            } else {
                viewBinding.addMyPlaceProBadge.showView()
                viewBinding.addMyPlaceImg.setTintColorResource(pl.norririo.galmelia.coreAndroid.R.color.disabled)
                viewBinding.addMyPlace.setTextColor(loadColor(viewBinding.addMyPlace.context, pl.norririo.galmelia.coreAndroid.R.color.disabled))
                viewBinding.addMyPlaceLayout.onClick { }
            }
            if (entity.isPro) {
                viewBinding.weatherProBadge.hideView()
                viewBinding.weatherImg.setTintColorAttrResource(com.google.android.material.R.attr.colorOnBackground)
                viewBinding.weather.setTextColorAttrResource(com.google.android.material.R.attr.colorOnBackground)
                viewBinding.weatherLayout.onClick {
                    listener.checkWeather(entity.latLng)
                }
            } else {
                viewBinding.weatherProBadge.showView()
                viewBinding.weatherImg.setTintColorResource(pl.norririo.galmelia.coreAndroid.R.color.disabled)
                viewBinding.weather.setTextColor(loadColor(viewBinding.addMyPlace.context, pl.norririo.galmelia.coreAndroid.R.color.disabled))
                // The empty handler replaces the weather action left over from an earlier bind
                // where isPro was true.
                viewBinding.weatherLayout.onClick { }
            }

            viewBinding.navigateFromLayout.onClick {
                // The cloud is hidden before the listener runs, so it is already gone when the
                // navigation starts.
                hideCurrentCloud()
                listener.navigateFrom(entity.latLng, entity.name)
            }

            // Unlike the other navigation rows, this one leaves the cloud on screen.
            viewBinding.navigateBetweenLayout.onClick {
                listener.navigateBetween(latLng, entity.name)
            }

            viewBinding.navigateToLayout.onClick {
                hideCurrentCloud()
                listener.navigateTo(entity.latLng, entity.name)
            }
            viewBinding.searchNearbyLayout.onClick {
                hideCurrentCloud()
                // For a region, null is passed instead of the name, together with the radius from
                // CloudInfo.
                listener.searchNearby(entity.latLng, if (entity.isRegion) null else entity.name, entity.radius)
            }
            viewBinding.addMyPlaceLayout.onClick {
                listener.addMyPoint(entity.latLng, entity.name)
            }
            // Both badges open the pro screen whatever the flags are. They are only visible when
            // the matching action is disabled.
            viewBinding.weatherProBadge.onClick {
                listener.openProScreen()
            }
            viewBinding.addMyPlaceProBadge.onClick {
                listener.openProScreen()
            }
        }

    }

    companion object {
        /**
         * Identifies this cloud group within the map's cloud container.
         */
        const val TAG = "MAP_POINT"
    }

}
