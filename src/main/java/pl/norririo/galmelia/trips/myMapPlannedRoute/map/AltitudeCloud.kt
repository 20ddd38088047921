/*
 * Shows a floating info cloud on the map for one route position. The cloud holds the distance from
 * the start, the altitude, and optional surface and car traffic rows. At construction a cloud
 * group is created in the given container from the altitude cloud layout and bound once. showCloud
 * fills the views, then asks the container to display the group at the position. hideCloud asks
 * the container to hide it. isCloudVisible follows the last show or hide call.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.map

import android.content.res.ColorStateList
import java.util.Locale
import pl.norririo.androidMapEngine.cloud.CloudContainer
import pl.norririo.library.kotlinUtils.languages.Language
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.color.toAndroidColor
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.getMeters
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.shared.dto.RouteTraitDTO
import pl.norririo.galmelia.trips.R
import pl.norririo.galmelia.trips.databinding.CloudViewAltitudeBinding

internal class AltitudeCloud(
    private val cloudContainer: CloudContainer,
    tag: String = "altitude_cloud_view"
) {
    /**
     * Created eagerly, so building an instance already registers a group with the container.
     */
    private val cloudGroup = cloudContainer
        .createCloudGroup(
            R.layout.cloud_view_altitude,
            tag
        )

    /**
     * All text and tint updates below write into this group's container view.
     */
    private val viewBinding = CloudViewAltitudeBinding.bind(cloudGroup.containerView)

    /**
     * Only showCloud and hideCloud change it; outside code can read it but not set it.
     */
    var isCloudVisible = false
        private set

    private fun bindCloud(
        distance: Distance,
        position: LatLngAlt,
        surface: RouteTraitDTO?,
        carTraffic: RouteTraitDTO?
    ) {
        with(viewBinding) {
            with(fromBeginText) {
                text = context.getString(
                    pl.norririo.galmelia.coreAndroid.R.string.from_start_x,
                    distance.toStringKmMetres()
                )
            }

            showAltitude(position.altitude.getMeters())

            // A null trait hides its whole row, so no text or tint from an earlier point stays
            // visible.
            if (surface != null) {
                this.surface.showView()

                surfaceImg.imageTintList =
                    ColorStateList.valueOf(surface.color.toAndroidColor())

                surfaceText.text = surface.name
            } else {
                this.surface.hideView()
            }

            if (carTraffic != null) {
                this.carTraffic.showView()

                carTrafficImg.imageTintList =
                    ColorStateList.valueOf(carTraffic.color.toAndroidColor())

                carTrafficText.text = carTraffic.name
            } else {
                this.carTraffic.hideView()
            }
        }
    }

    private fun showAltitude(altitude: Distance) {
        viewBinding.apply {
            altitudeText.showView()
            // An unrecognised system language code falls back to English elevation formatting.
            val languageCode = Locale.getDefault().language
            altitudeText.text = altitude.toStringElevation(
                lang = Language.fromCode(languageCode) ?: Language.ENGLISH
            )
        }
    }

    /**
     * wayTypes fills the car traffic row. Views are bound before the container shows the cloud, so
     * it first appears with the current values.
     */
    fun showCloud(
        distance: Distance,
        position: LatLngAlt,
        surface: RouteTraitDTO?,
        wayTypes: RouteTraitDTO?
    ) {
        bindCloud(
            distance = distance,
            position = position,
            surface = surface,
            carTraffic = wayTypes
        )

        cloudContainer.showCloud(
            cloudGroup = cloudGroup,
            position = position
        )

        isCloudVisible = true
    }

    fun hideCloud() {
        cloudContainer.hideCloud(cloudGroup)
        isCloudVisible = false
    }
}
