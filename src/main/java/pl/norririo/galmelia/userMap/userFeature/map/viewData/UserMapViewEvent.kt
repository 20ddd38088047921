/*
 * Defines the closed set of one-shot view events for the user map screen, each carrying only the
 * data for one camera move, point action or route display. Data objects and data classes compare
 * by value, while plain classes compare by identity.
 */
package pl.norririo.galmelia.userMap.userFeature.map.viewData

import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.units.distance.Distance
import pl.norririo.galmelia.point.MyMapPoint
import pl.norririo.galmelia.point.MyMapPointId

/**
 * Being sealed, a `when` over these events can be exhaustive, so adding a subtype forces every
 * such `when` to handle it.
 */
sealed class UserMapViewEvent {

    data object InitCameraOnTheStart : UserMapViewEvent()
    data object StartFollowingLocation : UserMapViewEvent()
    /**
     * As a plain class, two AddPoint events with equal fields are still unequal.
     */
    class AddPoint(
        val position: LatLng,
        val name: String?,
        val isPro: Boolean,
        val canAddNewPoint: Boolean,
        val radius: Distance,
        val isRegion: Boolean
    ) : UserMapViewEvent()

    data class OpenPoint(
        val myMapPoint: MyMapPoint
    ) : UserMapViewEvent()

    /**
     * Animation defaults to true here and in CenterMapWithCloud, whereas MoveToBounds has no
     * default, so its callers must choose.
     */
    class MoveToPoint(
        val point: LatLng,
        val animate: Boolean = true,
    ) : UserMapViewEvent()

    class MoveToPoints(
        val points: List<LatLngAlt>
    ) : UserMapViewEvent()

    /**
     * Carries the same payload as MoveToPoints, so the two are told apart only by their type.
     */
    class AnimateToPoints(
        val points: List<LatLngAlt>
    ) : UserMapViewEvent()

    class CenterMapWithCloud(
        val point: LatLng,
        val animate: Boolean = true,
    ) : UserMapViewEvent()

    class MoveToBounds(
        val mapBounds: MapBounds,
        val animate: Boolean,
    ) : UserMapViewEvent()

    class MoveToPlannedRoute(
        val trace: List<LatLng>
    ) : UserMapViewEvent()

    class MoveToFoundRoute(
        val trace: List<LatLng>,
        val routeSpecification: FindRouteSpecification
    ) : UserMapViewEvent()

    class MoveToMyMapPoint(
        val point: LatLng
    ) : UserMapViewEvent()

    data object TiltCamera : UserMapViewEvent()
    data object ResetNavigationCamera : UserMapViewEvent()

    /**
     * All four fields take part in equality, so two clouds for the same point differ if the name,
     * position or animate flag differs.
     */
    data class ShowMyPointCloud(
        val pointId: MyMapPointId,
        val name: String,
        val position: LatLng,
        val animate: Boolean,
    ) : UserMapViewEvent()

    /**
     * The index is stored as given, with no range check in this class.
     */
    data class FindRouteMarkerDragged(
        val index: Int,
        val position: LatLng,
        val name: String,
    ) : UserMapViewEvent()
}
