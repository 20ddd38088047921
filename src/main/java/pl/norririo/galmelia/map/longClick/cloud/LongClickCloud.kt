/*
 * Shows one reusable cloud for a long-pressed map point and routes its buttons to a
 * CloudClickListener. The constructor creates the cloud group and binds its view once. After that,
 * each showCloud call moves the cloud to the new point, refills its text and altitude, and sets
 * new click handlers that capture that call's point, name and flags. The add-place and weather
 * rows look enabled or refused, with a pro badge, through setEnabledLook. When an action is
 * refused, a click still reaches the listener, through cannotAddMyPoint or joinProToCheckWeather.
 */
package pl.norririo.galmelia.map.longClick.cloud

import pl.norririo.androidMapEngine.cloud.CloudContainer
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.kilometers
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setTextColorAttrResource
import pl.norririo.library.viewUtilsLibrary.setTintColorAttrResource
import pl.norririo.library.viewUtilsLibrary.setTintColorResource
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.extensions.round
import pl.norririo.galmelia.map.R
import pl.norririo.galmelia.map.databinding.CloudViewLongClickBinding

/**
 * The cloud over a long-pressed map point: its name or coordinates, its altitude and the point's
 * actions. Adding a point and the weather are refused (pro badge) when the state does not allow
 * them. One cloud group under TAG is reused for every point.
 */
class LongClickCloud(
    private val cloudContainer: CloudContainer,
    private val listener: CloudClickListener
) {

    /**
     * The group is created once, under TAG, when the cloud is constructed. Every showCloud and
     * hideCloud call then acts on this same group.
     */
    private val cloudGroup = cloudContainer.createCloudGroup(R.layout.cloud_view_long_click, TAG)
    /**
     * The binding wraps the group's own container view, so text set here shows in the cloud that
     * showCloud places.
     */
    private val viewBinding = CloudViewLongClickBinding.bind(cloudGroup.containerView)

    /**
     * showZoomButtons is taken for the callers; this cloud's layout has no zoom buttons.
     */
    @Suppress("UNUSED_PARAMETER")
    fun showCloud(
        point: LatLng,
        isPro: Boolean,
        isLoggedIn: Boolean,
        canAddNewPoint: Boolean,
        altitude: Distance?,
        loadingAltitude: Boolean,
        name: String?,
        showZoomButtons: Boolean
    ) {
        // The cloud is placed at the point first, and its content is then rewritten for that
        // point.
        cloudContainer.showCloud(cloudGroup, point)
        with(viewBinding) {
            // With no name, the coordinates are shown to four decimals, for example 50.061947,
            // 19.936856 becomes "50.0619, 19.9369".
            pointLocation.text = name ?: "${round(point.latitude, 4)}, ${round(point.longitude, 4)}"
            loadingElevationProgress.setVisibilityBoolean(loadingAltitude)
            // The altitude text is shown only once a value exists and loading has ended. While
            // loading, the progress shows instead, so the two never appear together.
            if (altitude != null && !loadingAltitude) {
                elevationText.text = "${altitude.inWholeMeters()} m"
                elevationText.showView()
            } else {
                elevationText.hideView()
            }

            // The look follows canAddNewPoint, and the click below follows it too. A refused row
            // still takes clicks and reports the refusal.
            setEnabledLook(addMyPlaceProBadge, addMyPlaceImg, addMyPlace, canAddNewPoint)
            addMyPlaceLayout.onClick {
                // The cloud hides before either callback, whether the point is added or refused.
                // The weather and navigation rows leave it open.
                hideCloud()
                // isLoggedIn is passed only on the refused path, so the listener can tell a
                // signed-out user from one who reached the limit.
                if (canAddNewPoint) listener.addMyPoint(point, name) else listener.cannotAddMyPoint(isLoggedIn)
            }
            addMyPlaceProBadge.onClick { listener.openProScreen() }

            // Weather is allowed only for pro users. Non-pro users see the badge, and a click asks
            // them to join pro.
            setEnabledLook(weatherProBadge, weatherImg, weather, isPro)
            weatherLayout.onClick {
                if (isPro) listener.checkWeather(point) else listener.joinProToCheckWeather()
            }
            weatherProBadge.onClick { listener.openProScreen() }

            navigateFromLayout.onClick { listener.navigateFrom(point, name) }
            navigateBetweenLayout.onClick { listener.navigateBetween(point, name) }
            navigateToLayout.onClick { listener.navigateTo(point, name) }
            // Nearby search always uses a fixed radius of 50 kilometers around the point.
            searchNearbyLayout.onClick { listener.searchNearby(point, name, 50.kilometers) }
        }
    }

    /**
     * Hides the shared group. The next showCloud shows it again at a new point.
     */
    fun hideCloud() {
        cloudContainer.hideCloud(cloudGroup)
    }

    /** Allowed: no badge, normal colours. Refused: the pro badge and greyed icon and text. */
    private fun setEnabledLook(
        badge: android.widget.ImageView,
        icon: android.widget.ImageView,
        text: android.widget.TextView,
        allowed: Boolean
    ) {
        // Both the icon and the text take the theme's colorOnBackground attribute, so they follow
        // the current theme.
        if (allowed) {
            badge.hideView()
            icon.setTintColorAttrResource(com.google.android.material.R.attr.colorOnBackground)
            text.setTextColorAttrResource(com.google.android.material.R.attr.colorOnBackground)
        } else {
            // A refused action shows the badge and greys both the icon and the text with the fixed
            // disabled colour.
            badge.showView()
            icon.setTintColorResource(pl.norririo.galmelia.coreAndroid.R.color.disabled)
            text.setTextColor(loadColor(text.context, pl.norririo.galmelia.coreAndroid.R.color.disabled))
        }
    }

    /**
     * TAG names the single cloud group this class creates in its container.
     */
    companion object {
        const val TAG = "LONG_CLICK"
    }
}
