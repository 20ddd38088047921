/*
 * Lists the fixed set of one-off events for the point detail view; two objects carry no data, and
 * the rest carry a position, a point id, or a position or URL paired with a name.
 */
package pl.norririo.galmelia.userMap.myPointDetail

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.galmelia.point.MyMapPointId

sealed class MyPointDetailViewEvent {

    data object ErrorOccurred : MyPointDetailViewEvent()
    data object ShowProMessage : MyPointDetailViewEvent()

    data class CenterCamera(val point: LatLng) : MyPointDetailViewEvent()
    data class MovePlace(val id: MyMapPointId) : MyPointDetailViewEvent()
    data class EditPlace(val id: MyMapPointId) : MyPointDetailViewEvent()
    data class NavigateByGoogleMaps(val position: LatLng) : MyPointDetailViewEvent()

    data class SharePlace(val placeUrl: String, val placeName: String) : MyPointDetailViewEvent()
    /**
     * The three route events share one shape, a position plus a name, unlike NavigateByGoogleMaps,
     * which carries only a position.
     */
    data class NavigateToBeginning(val position: LatLng, val name: String) : MyPointDetailViewEvent()
    data class NavigateToTheEnd(val position: LatLng, val name: String) : MyPointDetailViewEvent()
    data class AddPointBetween(val position: LatLng, val name: String) : MyPointDetailViewEvent()


}
