/*
 * Implements the screen's state reducer: each subclass of the sealed MyMapViewResult is one event,
 * and its toViewState builds the next MyMapViewState from the previous one with copy, leaving
 * lastState itself unchanged. Data loads replace whole lists, status results set the loading,
 * error and success flags, and the remaining cases toggle visibility, list mode, sort order,
 * tutorials, search and preview navigation. Visibility is held in per-kind maps keyed by id; each
 * case copies the map with toMutableMap before writing, so earlier states keep their own maps.
 * Preview cases only find items that earlier load results have already put into the state, so
 * loads must be reduced before previews can open.
 */
package pl.norririo.galmelia.myMap.state

import kotlinx.datetime.Instant
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.galmelia.header.MyMapHeader
import pl.norririo.galmelia.map.MyMap
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.point.MyMapPoint
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.tag.MapElementTagId

/**
 * Every case overrides toViewState and returns either lastState unchanged or a copy with only the
 * fields it names replaced, so any field not listed keeps its previous value.
 */
internal sealed class MyMapViewResult : ViewResult<MyMapViewState> {

    class LoadCommunityRoutes(private val communityRoutes: List<CommunityRouteDetailWithDate>) : MyMapViewResult() {

        /**
         * Replaces the list wholesale; communityRoutesVisibility is not touched, so entries for
         * ids no longer in the list stay in the map.
         */
        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            return lastState.copy(communityRoutes = communityRoutes)
        }
    }

    data class LoadMapHeaders(private val maps: List<MyMapHeader>) : MyMapViewResult() {

        /**
         * Replaces only allMapHeaders; the active map is set separately through SetActiveMap.
         */
        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            return lastState.copy(allMapHeaders = maps)
        }
    }

    class LoadPlannedRoutes(private val plannedRoutes: List<PlannedRouteDetailDTO>) : MyMapViewResult() {

        /**
         * As with community routes, plannedRoutesVisibility keeps its entries even for routes
         * missing from the new list.
         */
        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            return lastState.copy(plannedRoutes = plannedRoutes)
        }
    }

    class LoadMyPlaces(private val myPlaces: List<MyMapPoint>) : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            // Collects every tag of every place, duplicates included, so the count step below can
            // rank tags by how many places carry them.
            val usedTagsId = myPlaces.flatMap { it.tags }
            // Distinct tags, ordered by how many places use them
            val tags = usedTagsId.groupingBy { it.id }.eachCount().toList()
                .sortedByDescending { (_, value) -> value }.map { it.first }.toSet()
                .let { id -> id.mapNotNull { usedTagsId.find { tag -> tag.id == it } } }
            // Example: places A with tags [t1, t2] and B with [t2] give usedTagsId [t1, t2, t2]
            // and counts t1=1, t2=2, so tags becomes [t2, t1]. sortedByDescending is stable, so
            // equal counts keep the counted map's order, and find returns the first tag object
            // seen for each id. An empty myPlaces yields an empty tags list.
            return lastState.copy(
                tags = tags.toList(),
                places = myPlaces
            )
        }
    }

    data object ShowMyMapLoading : MyMapViewResult() {
        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            // Clears error and success together so at most one status flag is set; updateTime and
            // the connection flags from an earlier error are kept.
            return lastState.copy(showLoading = true, showError = false, showSuccess = false)
        }
    }

    data class ShowMyMapError(private val httpError: HttpError, private val lastUpdateTime: Instant?) : MyMapViewResult() {
        /**
         * Both connection flags come straight from httpError. updateTime is overwritten with
         * lastUpdateTime, so a null argument clears any time shown before.
         */
        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            return lastState.copy(
                showLoading = false,
                showError = true,
                isConnectionIssue = httpError.isConnectionIssue(),
                isConnectToServerIssue = httpError.isConnectToServerIssue(),
                showSuccess = false,
                updateTime = lastUpdateTime
            )
        }
    }

    data class ShowMyMapSuccess(private val updateTime: Instant) : MyMapViewResult() {
        /**
         * isConnectionIssue and isConnectToServerIssue are not reset here and keep the values
         * written by the last ShowMyMapError.
         */
        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            return lastState.copy(
                showLoading = false,
                showError = false,
                showSuccess = true,
                updateTime = updateTime
            )
        }
    }

    class SelectTag(private val id: MapElementTagId) : MyMapViewResult() {
        /**
         * Writes true even when the id has no entry yet, so the map grows with every tag ever
         * selected.
         */
        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            val tagsVisibility = lastState.tagsVisibility.toMutableMap()
            tagsVisibility[id] = true

            return lastState.copy(tagsVisibility = tagsVisibility)
        }
    }

    data object ShowSearch : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            return lastState.copy(isSearchVisible = true)
        }
    }

    data object HideSearch : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            // Hiding the search also empties searchText, so reopening it starts from a blank
            // query.
            return lastState.copy(isSearchVisible = false, searchText = "")
        }
    }

    data class UpdateSearchText(val text: String) : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            return lastState.copy(searchText = text)
        }
    }

    data object SelectPlannedRoutes : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            // Switching screens changes only myMapCurrentScreen; listMode, sort fields and preview
            // state carry over to the new screen.
            return lastState.copy(myMapCurrentScreen = MyMapCurrentScreen.PlannedRoutes)
        }
    }

    data object SelectCommunityRoutes : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            return lastState.copy(myMapCurrentScreen = MyMapCurrentScreen.CommunityRoutes)
        }
    }

    data object SelectMyPoints : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            return lastState.copy(myMapCurrentScreen = MyMapCurrentScreen.MyPlaces)
        }
    }

    data object ShowAllItems : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            // Only the list for the current screen is touched. Example: on MyPlaces with places p1
            // and p2 and placesVisibility {p1=false, p9=false}, the result is {p1=true, p9=false,
            // p2=true}; ids not in the loaded list keep their values.
            return when (lastState.myMapCurrentScreen) {
                MyMapCurrentScreen.PlannedRoutes -> {
                    val updatedVisibility =  lastState.plannedRoutesVisibility.toMutableMap()
                    lastState.plannedRoutes.forEach { updatedVisibility[it.id] = true }
                    lastState.copy(plannedRoutesVisibility = updatedVisibility)
                }
                MyMapCurrentScreen.CommunityRoutes -> {
                    val updatedVisibility =  lastState.communityRoutesVisibility.toMutableMap()
                    lastState.communityRoutes.forEach { updatedVisibility[it.communityRoute.id] = true }
                    lastState.copy(communityRoutesVisibility = updatedVisibility)
                }
                MyMapCurrentScreen.MyPlaces -> {
                    val updatedVisibility =  lastState.placesVisibility.toMutableMap()
                    lastState.places.forEach { updatedVisibility[it.id] = true }
                    lastState.copy(placesVisibility = updatedVisibility)
                }
            }
        }
    }

    data object HideAllItems : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            // Mirrors ShowAllItems but writes false, again limited to the current screen and to
            // ids in its loaded list.
            return when (lastState.myMapCurrentScreen) {
                MyMapCurrentScreen.PlannedRoutes -> {
                    val updatedVisibility =  lastState.plannedRoutesVisibility.toMutableMap()
                    lastState.plannedRoutes.forEach { updatedVisibility[it.id] = false }
                    lastState.copy(plannedRoutesVisibility = updatedVisibility)
                }
                MyMapCurrentScreen.CommunityRoutes -> {
                    val updatedVisibility =  lastState.communityRoutesVisibility.toMutableMap()
                    lastState.communityRoutes.forEach { updatedVisibility[it.communityRoute.id] = false }
                    lastState.copy(communityRoutesVisibility = updatedVisibility)
                }
                MyMapCurrentScreen.MyPlaces -> {
                    val updatedVisibility =  lastState.placesVisibility.toMutableMap()
                    lastState.places.forEach { updatedVisibility[it.id] = false }
                    lastState.copy(placesVisibility = updatedVisibility)
                }
            }
        }
    }

    data object ShowVisibilityMode : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            // listMode holds one value, so entering Visibility mode leaves Normal or Delete mode
            // in a single step.
            return lastState.copy(listMode = ListMode.Visibility)
        }
    }

    data object ShowNormalMode : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            return lastState.copy(listMode = ListMode.Normal)
        }
    }

    data object ShowDeleteMode : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            return lastState.copy(listMode = ListMode.Delete)
        }
    }

    data class SetMultipleMapsAvailableFlag(private val areMultipleMapsAvailable: Boolean) : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            // Stores the flag as given; nothing here checks it against allMapHeaders.
            return lastState.copy(multipleMapsAvailableFlag = areMultipleMapsAvailable)
        }
    }


    data class SetActiveMap(private val map: MyMap) : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            // Only activeMap changes; the loaded lists and visibility maps are left as they were.
            return lastState.copy(activeMap = map)
        }
    }

    data class SetIsLoggedIn(private val isUserLoggedIn: Boolean) : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            return lastState.copy(isUserLoggedIn = isUserLoggedIn)
        }
    }

    data object ShowPullToRefreshTutorial : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            // The four Show*Tutorial cases each set their own flag true and the other three false,
            // so at most one tutorial is shown after any of them.
            return lastState.copy(
                showSwipeLeftTutorial = false,
                showSwipeRightTutorial = false,
                showPullToRefreshTutorial = true,
                showWorksOfflineTutorial = false
            )
        }
    }

    data object HidePullToRefreshTutorial : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            // The Hide*Tutorial cases clear only their own flag and never turn on another
            // tutorial.
            return lastState.copy(showPullToRefreshTutorial = false)
        }
    }

    data object ShowSwipeLeftTutorial : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            return lastState.copy(
                showSwipeLeftTutorial = true,
                showSwipeRightTutorial = false,
                showPullToRefreshTutorial = false,
                showWorksOfflineTutorial = false)
        }
    }

    data object HideSwipeLeftTutorial : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            return lastState.copy(showSwipeLeftTutorial = false)
        }
    }

    data object ShowSwipeRightTutorial : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            return lastState.copy(
                showSwipeLeftTutorial = false,
                showSwipeRightTutorial = true,
                showPullToRefreshTutorial = false,
                showWorksOfflineTutorial = false)
        }
    }

    data object HideSwipeRightTutorial : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            return lastState.copy(showSwipeRightTutorial = false)
        }
    }

    data object ShowWorksOfflineTutorial : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            return lastState.copy(
                showSwipeLeftTutorial = false,
                showSwipeRightTutorial = false,
                showPullToRefreshTutorial = false,
                showWorksOfflineTutorial = true)
        }
    }

    data object HideWorksOfflineTutorial : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            return lastState.copy(showWorksOfflineTutorial = false)
        }
    }

    data object ChangeSortType : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            // The toggle reads lastState.sortType and writes the flipped value into the field of
            // the current screen only. Example: sortType AddTime on MyPlaces sets placesSortType
            // to Name, and the other two screens keep their sort types.
            val sortType = when(lastState.sortType) {
                SortType.AddTime -> SortType.Name
                SortType.Name -> SortType.AddTime
            }
            return when(lastState.myMapCurrentScreen) {
                MyMapCurrentScreen.PlannedRoutes -> lastState.copy(
                    plannedRoutesSortType = sortType,
                )
                MyMapCurrentScreen.CommunityRoutes -> lastState.copy(
                    communityRoutesSortType = sortType,
                )
                MyMapCurrentScreen.MyPlaces -> lastState.copy(
                    placesSortType = sortType,
                )
            }
        }
    }

    class DeselectTag(private val id: MapElementTagId) : MyMapViewResult() {
        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            val tagsVisibility = lastState.tagsVisibility.toMutableMap()
            // Deselecting stores false instead of removing the key, so a deselected tag keeps an
            // explicit entry in tagsVisibility.
            tagsVisibility[id] = false

            return lastState.copy(tagsVisibility = tagsVisibility)
        }
    }

    class ShowPlannedRoute(private val id: PlannedRouteId) : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            // The six per-item show/hide cases write one entry into a copy of the matching
            // visibility map; an unknown id simply adds a new entry.
            val visibility = lastState.plannedRoutesVisibility.toMutableMap()
            visibility[id] = true
            return lastState.copy(plannedRoutesVisibility = visibility)
        }
    }

    class HidePlannedRoute(private val id: PlannedRouteId) : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            val visibility = lastState.plannedRoutesVisibility.toMutableMap()
            visibility[id] = false
            return lastState.copy(plannedRoutesVisibility = visibility)
        }
    }

    class ShowPlace(private val id: MyMapPointId) : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            val visibility = lastState.placesVisibility.toMutableMap()
            visibility[id] = true
            return lastState.copy(placesVisibility = visibility)
        }
    }

    class HidePlace(private val id: MyMapPointId) : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            val visibility = lastState.placesVisibility.toMutableMap()
            visibility[id] = false
            return lastState.copy(placesVisibility = visibility)
        }
    }

    class ShowCommunityRoute(private val id: CommunityRouteId) : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            val visibility = lastState.communityRoutesVisibility.toMutableMap()
            visibility[id] = true
            return lastState.copy(communityRoutesVisibility = visibility)
        }
    }

    class HideCommunityRoute(private val id: CommunityRouteId) : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            val visibility = lastState.communityRoutesVisibility.toMutableMap()
            visibility[id] = false
            return lastState.copy(communityRoutesVisibility = visibility)
        }
    }

    data class OpenPlacePreview(private val pointId: MyMapPointId) : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            // Searches the already loaded places; if pointId is absent, for example before
            // LoadMyPlaces has been reduced, the state is returned unchanged and no preview opens.
            val point = lastState.places.find { it.id == pointId }
            if (point != null) {
                // The preview holds the point object found now; a later LoadMyPlaces replaces
                // places but not this stored point.
                return lastState.copy(openPrevMode = true, previewType = PreviewType.Place(place = point))
            }
            return lastState
        }
    }

    data class OpenPlannedRoutePreview(private val routeId: PlannedRouteId) : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            val route = lastState.plannedRoutes.find { it.id == routeId }
            if (route != null) {
                return lastState.copy(openPrevMode = true, previewType = PreviewType.PlannedRoute(route = route))
            }
            return lastState
        }
    }

    data class OpenCommunityRoutePreview(private val routeId: CommunityRouteId) : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            // Matches on the inner communityRoute id, and the preview stores that inner route
            // rather than the wrapper that carries the date.
            val route = lastState.communityRoutes.find { it.communityRoute.id == routeId }?.communityRoute
            if (route != null) {
                return lastState.copy(openPrevMode = true, previewType = PreviewType.CommunityRoute(route = route))
            }
            return lastState
        }
    }

    data object HidePrevMode : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            // Only the mode flag is cleared; previewType keeps the last item, which the prev and
            // next cases can still step from.
            return lastState.copy(openPrevMode = false)
        }
    }

    data object ShowPrevItem : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            // Nothing checks openPrevMode, so stepping also happens while the preview is closed,
            // as long as previewType is set.
            val type = lastState.previewType
            if (type != null) {
                when (type) {
                    is PreviewType.CommunityRoute -> {
                        val currentItem = type.route
                        // Steps only through items whose view entry is visible, in the order of
                        // communityRoutesView, and looks up the current route by equality.
                        val allItems = lastState.communityRoutesView.filter { it.isVisible }.map { it.communityRoute }
                        // Example: visible [a, b, c] with current b gives a; current a gives index
                        // -1, getOrNull returns null and the step wraps to c. If the current item
                        // is not visible, indexOf is -1 and -2 also falls back to the last item.
                        // With no visible items prevItem is null and the state is returned
                        // unchanged.
                        val prevItem = allItems.getOrNull(allItems.indexOf(currentItem) - 1)
                            ?: allItems.lastOrNull()
                        if (prevItem != null) {
                            return lastState.copy(previewType = PreviewType.CommunityRoute(route = prevItem))
                        }
                    }
                    is PreviewType.PlannedRoute -> {
                        val currentItem = type.route
                        val allItems = lastState.plannedRoutesView.filter { it.isVisible }.map { it.plannedRoute }
                        val prevItem = allItems.getOrNull(allItems.indexOf(currentItem) - 1)
                            ?: allItems.lastOrNull()
                        if (prevItem != null) {
                            return lastState.copy(previewType = PreviewType.PlannedRoute(route = prevItem))
                        }
                    }
                    is PreviewType.Place -> {
                        val currentItem = type.place
                        val allItems = lastState.placesView.filter { it.isVisible }.map { it.place }
                        // indexOf returns the first equal element, so duplicate equal places all
                        // step from the position of the first one.
                        val prevItem = allItems.getOrNull(allItems.indexOf(currentItem) - 1)
                            ?: allItems.lastOrNull()
                        if (prevItem != null) {
                            return lastState.copy(previewType = PreviewType.Place(place = prevItem))
                        }
                    }
                }
            }
            return lastState
        }
    }

    data object ShowNextItem : MyMapViewResult() {

        override fun toViewState(lastState: MyMapViewState): MyMapViewState {
            val type = lastState.previewType
            if (type != null) {
                when (type) {
                    is PreviewType.CommunityRoute -> {
                        val currentItem = type.route
                        val allItems = lastState.communityRoutesView.filter { it.isVisible }.map { it.communityRoute }
                        // Example: visible [a, b, c] with current c gives index 3, which is out of
                        // range, so the step wraps to a. A current item that is not visible gives
                        // indexOf -1 and index 0, the first visible item.
                        val prevItem = allItems.getOrNull(allItems.indexOf(currentItem) + 1)
                            ?: allItems.firstOrNull()
                        if (prevItem != null) {
                            return lastState.copy(previewType = PreviewType.CommunityRoute(route = prevItem))
                        }
                    }
                    is PreviewType.PlannedRoute -> {
                        val currentItem = type.route
                        val allItems = lastState.plannedRoutesView.filter { it.isVisible }.map { it.plannedRoute }
                        val prevItem = allItems.getOrNull(allItems.indexOf(currentItem) + 1)
                            ?: allItems.firstOrNull()
                        if (prevItem != null) {
                            return lastState.copy(previewType = PreviewType.PlannedRoute(route = prevItem))
                        }
                    }
                    is PreviewType.Place -> {
                        val currentItem = type.place
                        val allItems = lastState.placesView.filter { it.isVisible }.map { it.place }
                        val prevItem = allItems.getOrNull(allItems.indexOf(currentItem) + 1)
                            ?: allItems.firstOrNull()
                        if (prevItem != null) {
                            return lastState.copy(previewType = PreviewType.Place(place = prevItem))
                        }
                    }
                }
            }
            // Reached when previewType is null or the matching visible list is empty, leaving the
            // preview where it was.
            return lastState
        }
    }

}
