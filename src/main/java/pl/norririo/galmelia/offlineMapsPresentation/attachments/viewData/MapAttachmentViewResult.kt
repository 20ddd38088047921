/*
 * Reducers for the map attachments screen: each result builds the next MapAttachmentViewState from
 * the previous one through copy, so any field a result does not name carries over unchanged.
 * Loading, clearing and category updates change the category lists, while the selection results
 * set or clear the selected attachment together with the cloud flag.
 */
package pl.norririo.galmelia.offlineMapsPresentation.attachments.viewData

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.galmelia.core.color.IntegerColor
import pl.norririo.galmelia.offlineMapsDomain.attachments.OfflineMapAttachments
import pl.norririo.galmelia.offlineMapsDomain.attachments.poi.MapPoiCategory
import pl.norririo.galmelia.offlineMapsDomain.attachments.poi.MapPoiWithLayer
import pl.norririo.galmelia.offlineMapsDomain.attachments.route.MapRouteCategory
import pl.norririo.galmelia.tripsCommon.route.RouteWithPoints

sealed class MapAttachmentViewResult : ViewResult<MapAttachmentViewState> {
    /**
     * Empties both category lists but keeps the current selection and cloud flag.
     */
    object ClearAttachments : MapAttachmentViewResult() {
        override fun toViewState(lastState: MapAttachmentViewState): MapAttachmentViewState {
            return lastState.copy(
                poiCategories = listOf(),
                routeCategories = listOf()
            )
        }
    }

    /**
     * Replaces the category that shares the incoming one's layer in place, so list order stays
     * stable: with [A, B, C] and a new B' on B's layer the result is [A, B', C].
     */
    class PoiCategoryChanged(private val poiCategory: MapPoiCategory) : MapAttachmentViewResult() {
        override fun toViewState(lastState: MapAttachmentViewState): MapAttachmentViewState {
            val list = lastState.poiCategories.toMutableList()
            // Only the first category with a matching layer is replaced.
            val index = list.indexOfFirst { it.layer == poiCategory.layer }
            if (index != -1) {
                list.removeAt(index)
                list.add(index, poiCategory)
                return lastState.copy(
                    poiCategories = list,
                    selectedAttachment = null //Deselect attachment when visible/invisible category
                )
            }
            // No category has this layer, so the state, selection included, comes back untouched.
            return lastState
        }
    }

    /**
     * Route counterpart of PoiCategoryChanged: it matches by layer in routeCategories and replaces
     * the match in place.
     */
    class RouteCategoryChanged(private val routeCategory: MapRouteCategory) : MapAttachmentViewResult() {
        override fun toViewState(lastState: MapAttachmentViewState): MapAttachmentViewState {
            val list = lastState.routeCategories.toMutableList()
            val index = list.indexOfFirst { it.layer == routeCategory.layer }
            if (index != -1) {
                list.removeAt(index)
                list.add(index, routeCategory)
                return lastState.copy(
                    routeCategories = list,
                    selectedAttachment = null //Deselect attachment when visible/invisible category
                )
            }
            return lastState
        }
    }


    /**
     * Replaces both category lists wholesale with the loaded ones; the selection and cloud flag
     * are kept.
     */
    class AttachmentsLoaded(private val offlineMapAttachments: OfflineMapAttachments) : MapAttachmentViewResult() {
        override fun toViewState(lastState: MapAttachmentViewState): MapAttachmentViewState {
            return lastState.copy(
                poiCategories = offlineMapAttachments.poiCategories,
                routeCategories = offlineMapAttachments.routeCategories
            )
        }
    }

    /**
     * Clears the selection and hides the cloud in one step, reversing what PoiSelected and
     * RouteSelected set.
     */
    object DeselectAttachment : MapAttachmentViewResult() {
        override fun toViewState(lastState: MapAttachmentViewState): MapAttachmentViewState {
            return lastState.copy(
                selectedAttachment = null,
                showCloud = false,
            )
        }
    }

    class PoiSelected(private val poiWithLayer: MapPoiWithLayer) : MapAttachmentViewResult() {
        override fun toViewState(lastState: MapAttachmentViewState): MapAttachmentViewState =
            lastState.copy(selectedAttachment = SelectedAttachment.Poi(poiWithLayer), showCloud = true)
    }

    class RouteSelected(private val routeWithPoints: RouteWithPoints, private val point: LatLng) : MapAttachmentViewResult() {
        override fun toViewState(lastState: MapAttachmentViewState): MapAttachmentViewState {
            // The color comes from the first route category whose trips contain this route by
            // equality; if none does, a fixed fallback color is used so the selection always has
            // one.
            val color = lastState.routeCategories.find { it.trips.contains(routeWithPoints) }?.layer?.color
            return lastState.copy(
                selectedAttachment = SelectedAttachment.Route(
                    routeWithPoints,
                    color ?: IntegerColor(-16777216),
                    point
                ),
                showCloud = true
            )
        }

    }
}
