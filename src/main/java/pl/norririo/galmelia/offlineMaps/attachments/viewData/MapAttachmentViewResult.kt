/*
 * Reducer steps for the map attachments screen. Each subclass turns the previous
 * MapAttachmentViewState into the next one in toViewState, using copy so that untouched fields
 * carry over. Loading replaces both category lists and clearing empties them. A category change
 * swaps one entry in place. Selecting or deselecting sets the selected attachment and showCloud
 * together.
 */
package pl.norririo.galmelia.offlineMaps.attachments.viewData

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.galmelia.core.color.IntegerColor
import pl.norririo.galmelia.domain.attachments.OfflineMapAttachments
import pl.norririo.galmelia.domain.attachments.poi.MapPoiCategory
import pl.norririo.galmelia.domain.attachments.route.MapRouteCategory
import pl.norririo.galmelia.tripsCommon.route.RouteWithPoints

sealed class MapAttachmentViewResult : ViewResult<MapAttachmentViewState> {
    class AttachmentsLoaded(private val offlineMapAttachments: OfflineMapAttachments) :
        MapAttachmentViewResult() {
        /**
         * Only the category lists are replaced, so the current selection and showCloud stay as
         * they were.
         */
        override fun toViewState(lastState: MapAttachmentViewState): MapAttachmentViewState {
            return lastState.copy(
                poiCategories = offlineMapAttachments.poiCategories,
                routeCategories = offlineMapAttachments.routeCategories
            )
        }
    }

    object DeselectAttachment : MapAttachmentViewResult() {
        override fun toViewState(lastState: MapAttachmentViewState): MapAttachmentViewState {
            return lastState.copy(selectedAttachment = null, showCloud = false)
        }
    }

    class PoiCategoryChanged(private val poiCategory: MapPoiCategory) : MapAttachmentViewResult() {
        override fun toViewState(lastState: MapAttachmentViewState): MapAttachmentViewState {
            val updatedList = lastState.poiCategories.toMutableList()
            // Categories are matched by layer, and the new category takes the slot of the old one,
            // so list order is kept. For example, replacing the second of three categories leaves
            // the new one second.
            val index = updatedList.indexOfFirst { it.layer == poiCategory.layer }
            // An unknown layer leaves the state unchanged, including any selection.
            if (index == -1) return lastState
            updatedList.removeAt(index)
            updatedList.add(index, poiCategory)
            // Any selected attachment is dropped once a category changes.
            return lastState.copy(poiCategories = updatedList, selectedAttachment = null)
        }
    }

    class RouteCategoryChanged(private val routeCategory: MapRouteCategory) : MapAttachmentViewResult() {
        override fun toViewState(lastState: MapAttachmentViewState): MapAttachmentViewState {
            val updatedList = lastState.routeCategories.toMutableList()
            // This is the same in-place replacement by layer as in PoiCategoryChanged, applied to
            // route categories.
            val index = updatedList.indexOfFirst { it.layer == routeCategory.layer }
            if (index == -1) return lastState
            updatedList.removeAt(index)
            updatedList.add(index, routeCategory)
            return lastState.copy(routeCategories = updatedList, selectedAttachment = null)
        }
    }

    class RouteSelected(
        private val routeWithPoints: RouteWithPoints,
        private val point: LatLng
    ) : MapAttachmentViewResult() {
        /**
         * The color comes from the layer of the first route category whose trips contain this
         * route, compared with equals.
         */
        override fun toViewState(lastState: MapAttachmentViewState): MapAttachmentViewState {
            // Falls back to opaque black when the route has no colored layer
            val color =
                lastState.routeCategories.find { category -> routeWithPoints in category.trips }?.layer?.color
                    ?: IntegerColor(0xFF000000.toInt())
            return lastState.copy(
                selectedAttachment = SelectedAttachment.Route(routeWithPoints, color, point),
                showCloud = true
            )
        }
    }

    object ClearAttachments : MapAttachmentViewResult() {
        override fun toViewState(lastState: MapAttachmentViewState): MapAttachmentViewState {
            // Only the lists are emptied, so a selected attachment and showCloud remain.
            return lastState.copy(poiCategories = emptyList(), routeCategories = emptyList())
        }
    }
}
