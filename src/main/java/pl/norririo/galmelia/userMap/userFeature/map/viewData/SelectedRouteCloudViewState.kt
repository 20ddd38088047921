package pl.norririo.galmelia.userMap.userFeature.map.viewData

import pl.norririo.library.latLngAlt.LatLngAlt

sealed class SelectedRouteCloudViewState {
    /**
     * touchedPosition carries altitude, unlike the LatLng in MyPointCloudViewState.ShowCloudAtPosition.
     */
    data class ShowCloud(val touchedPosition: LatLngAlt): SelectedRouteCloudViewState()
    data object HideCloud: SelectedRouteCloudViewState()
}
