/*
 * Carries the point detail screen's loading, success and error flags together with the chosen
 * point and the user location, and derives their distance.
 */
package pl.norririo.galmelia.userMap.myPointDetail

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance
import pl.norririo.galmelia.point.MyMapPoint

data class MyPointDetailViewState(
    val isLoading: Boolean = true,
    val isSuccess: Boolean = false,
    val isError: Boolean = false,
    val myMapPoint: MyMapPoint? = null,
    val userLocation: LatLng? = null,
) {
    /**
     * Returns null when the point, its position or the user location is missing; otherwise
     * measures from the point's position to the user location.
     */
    fun getDistanceFromUser(): Distance? {
        return myMapPoint?.position?.let { pointPosition ->
            userLocation?.let { userLocation ->
                pointPosition.distanceToPoint(userLocation)
            }
        } ?: return null
    }
}
