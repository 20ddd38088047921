/*
 * Models the possible cloud states for a map point; a consumer can switch exhaustively over the
 * sealed subclasses, and every shown state carries isPro and a cloudInvisible flag that defaults
 * to false.
 */
package pl.norririo.galmelia.userMap.userFeature.map.viewData

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.mapEngine.marker.Marker
import pl.norririo.galmelia.point.MyMapPoint

sealed class MyPointCloudViewState {
    data class ShowCloudForPoint(
        val myMapPoint: MyMapPoint,
        val isPro: Boolean,
        val marker: Marker,
        val cloudInvisible: Boolean = false
    ): MyPointCloudViewState()

    data class ShowCloudOnMarker(
        val name: String,
        val marker: Marker,
        val isPro: Boolean,
        val onClick: () -> Unit,
        val cloudInvisible: Boolean = false
    ): MyPointCloudViewState()

    /**
     * Anchored to a bare LatLng rather than a Marker, so it can be built without one.
     */
    data class ShowCloudAtPosition(
        val name: String,
        val position: LatLng,
        val isPro: Boolean,
        val onClick: () -> Unit,
        val cloudInvisible: Boolean = false
    ): MyPointCloudViewState()

    data object HideCloud : MyPointCloudViewState()
}
