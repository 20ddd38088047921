/*
 * Immutable state of the my-map screen, holding the active map, load and error flags, three item
 * lists (planned routes, community routes, places) and the tags, search text and tutorial flags.
 * Each list has a map of visibility flags by id and its own sort type. The derived getters are
 * recomputed on every read and are not cached. The view getters pair each item with its flag,
 * where an id missing from the map counts as visible, filter by the normalized search text, and
 * sort with the comparator for the list's sort type. The getters at the end choose among the three
 * lists by myMapCurrentScreen.
 */
package pl.norririo.galmelia.myMap.state

import kotlinx.datetime.Instant
import pl.norririo.galmelia.core.extensions.containsAny
import pl.norririo.galmelia.core.textFilter.removePolishSignsAndLowerCase
import pl.norririo.galmelia.header.MyMapHeader
import pl.norririo.galmelia.map.MyMap
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.point.MyMapPoint
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.screen.tags.TagView
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.model.CommunityRouteDetail
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.tag.MapElementTagDTO
import pl.norririo.galmelia.tag.MapElementTagId

/**
 * The defaults describe an empty state that is not loading, shows the planned routes tab, sorts
 * every list by add time and allows multiple maps.
 */
data class MyMapViewState(
    val activeMap: MyMap? = null,
    val allMapHeaders: List<MyMapHeader> = emptyList(),
    val showLoading: Boolean = false,
    val showError: Boolean = false,
    val isConnectionIssue: Boolean = false,
    val isConnectToServerIssue: Boolean = false,
    val showSuccess: Boolean = false,
    val updateTime: Instant? = null,
    val isUserLoggedIn: Boolean = false,
    val myMapCurrentScreen: MyMapCurrentScreen = MyMapCurrentScreen.PlannedRoutes,
    val openPrevMode: Boolean = false,
    val previewType: PreviewType? = null,
    val plannedRoutes: List<PlannedRouteDetailDTO> = emptyList(),
    val plannedRoutesVisibility: Map<PlannedRouteId, Boolean> = emptyMap(),
    val plannedRoutesSortType: SortType = SortType.AddTime,
    val communityRoutes: List<CommunityRouteDetailWithDate> = emptyList(),
    val communityRoutesVisibility: Map<CommunityRouteId, Boolean> = emptyMap(),
    val communityRoutesSortType: SortType = SortType.AddTime,
    val tags: List<MapElementTagDTO> = emptyList(),
    val tagsVisibility: Map<MapElementTagId, Boolean> = emptyMap(),
    val places: List<MyMapPoint> = emptyList(),
    val placesVisibility: Map<MyMapPointId, Boolean> = emptyMap(),
    val placesSortType: SortType = SortType.AddTime,
    val isSearchVisible: Boolean = false,
    val searchText: String = "",
    val listMode: ListMode = ListMode.Normal,
    val showSwipeLeftTutorial: Boolean = false,
    val showSwipeRightTutorial: Boolean = false,
    val showPullToRefreshTutorial: Boolean = false,
    val showWorksOfflineTutorial: Boolean = false,
    val multipleMapsAvailableFlag: Boolean = true,
) {
    // With no active map the name falls back to an empty string, while the description and id stay
    // null.
    val activeMapName
        get() = activeMap?.name.orEmpty()
    val activeMapDescription
        get() = activeMap?.description
    val activeMapId: MyMapId?
        get() = activeMap?.id

    // Non-archived maps with the active one first, at most three
    val visibleMaps: List<MyMapHeader>
        get() = allMapHeaders
            .filter { !it.isArchived }
            .sortedByDescending { it.myMapId == activeMapId }
            .take(3)

    // An id missing from plannedRoutesVisibility counts as shown, so a new route with no entry is
    // included. This getter ignores searchText and does no sorting.
    val visiblePlannedRoutes: List<PlannedRouteDetailDTO>
        get() = plannedRoutes.filter { plannedRoutesVisibility[it.id] ?: true }

    val plannedRoutesView: List<PlannedRouteView>
        get() {
            // The when covers every SortType constant, so adding one makes this fail to compile
            // until a comparator is chosen here.
            val sortBy: Comparator<PlannedRouteView> = when (plannedRoutesSortType) {
                SortType.AddTime -> plannedRouteAddTimeComparator
                SortType.Name -> plannedRouteNameComparator
            }
            return plannedRoutes.map {
                PlannedRouteView(it, plannedRoutesVisibility[it.id] ?: true)
            }
                .filter {
                    // Empty search text keeps every route. Otherwise both the route name and the
                    // search text pass through removePolishSignsAndLowerCase, and a substring
                    // match on the results keeps the route.
                    searchText.isEmpty()
                            || removePolishSignsAndLowerCase(it.plannedRoute.name)
                        .contains(removePolishSignsAndLowerCase(searchText))

                }
                .sortedWith(sortBy)
        }

    // Counts over the searched view, not the whole list, so items hidden by the search are
    // ignored. An empty result gives 0 == 0, which is true. The getter reads plannedRoutesView
    // twice, so the view is built and sorted twice.
    private val allPlannedRoutesVisible
        get() = plannedRoutesView.count { it.isVisible } == plannedRoutesView.size

    // Based on visiblePlannedRoutes, so the count ignores the search text and can differ from
    // listSize.
    val visiblePlannedRoutesCount
        get() = visiblePlannedRoutes.size

    // The wrappers are unwrapped before filtering, so the result loses addDate and is filtered by
    // the inner route's id.
    val visibleCommunityRoutes: List<CommunityRouteDetail>
        get() = communityRoutes.map { it.communityRoute }
            .filter { communityRoutesVisibility[it.id] ?: true }

    val communityRoutesView: List<CommunityRouteView>
        get() {
            val sortBy: Comparator<CommunityRouteView> = when (communityRoutesSortType) {
                SortType.AddTime -> communityRouteAddTimeComparator
                SortType.Name -> communityRouteNameComparator
            }
            // The visibility lookup uses the inner route's id, and addDate is copied from the
            // wrapper into each view.
            return communityRoutes.map {
                CommunityRouteView(
                    it.communityRoute,
                    communityRoutesVisibility[it.communityRoute.id] ?: true,
                    it.addDate
                )
            }
                .filter {
                    searchText.isEmpty()
                            ||
                            removePolishSignsAndLowerCase(it.communityRoute.name)
                                .contains(removePolishSignsAndLowerCase(searchText))

                }
                .sortedWith(sortBy)
        }

    private val allCommunityRoutesVisible
        get() = communityRoutesView.count { it.isVisible } == communityRoutesView.size

    val visibleCommunityRoutesCount
        get() = visibleCommunityRoutes.size

    val visiblePlaces: List<MyMapPoint>
        get() = places.filter { placesVisibility[it.id] ?: true }

    val placesView: List<PlaceView>
        get() {
            val sortBy: Comparator<PlaceView> = when (placesSortType) {
                SortType.AddTime -> placeAddTimeComparator
                SortType.Name -> placeNameComparator
            }
            return places
                .map {
                    PlaceView(it, placesVisibility[it.id] ?: true)
                }
                .filter {
                    searchText.isEmpty()
                            ||
                            removePolishSignsAndLowerCase(it.place.name)
                                .contains(removePolishSignsAndLowerCase(searchText))
                }
                .filter { placeView ->
                    if (selectedTags.isEmpty()) {
                        true
                    } else {
                        // A place is kept when its tag ids and the selected tag ids pass
                        // containsAny. With no tags selected the branch above keeps every place.
                        val placeTagIds = placeView.place.tags.map { it.id }
                        val filterTagIds = selectedTags.map { it.id }
                        placeTagIds.containsAny(filterTagIds)
                    }
                }
                .sortedWith(sortBy)

        }

    // Like allPlannedRoutesVisible, this works on placesView after the search and tag filters, so
    // an empty filtered list counts as all visible.
    private val allPlacesVisible
        get() = placesView.count { it.isVisible } == placesView.size

    val visiblePlacesCount
        get() = visiblePlaces.size

    val tagsView
        get() = tags.map {
            // Tags default to unselected (false), unlike routes and places, which default to
            // visible. So tag filtering stays off until a tag is selected explicitly.
            TagView(it, tagsVisibility[it.id] ?: false)
        }

    // Used only by the tag filter in placesView. It rebuilds tagsView on every read, and
    // placesView reads it once per place.
    private val selectedTags
        get() = tagsView
            .filter { it.isSelected }
            .map { it.tag }

    // Uses the visible* counts, so search text and tag selection do not affect the result.
    val visibleItemsCount
        get() = when (myMapCurrentScreen) {
            MyMapCurrentScreen.PlannedRoutes -> visiblePlannedRoutesCount
            MyMapCurrentScreen.CommunityRoutes -> visibleCommunityRoutesCount
            MyMapCurrentScreen.MyPlaces -> visiblePlacesCount
        }

    // Follows the current tab's filtered view. For example, with 3 routes of which 2 match the
    // search and both of those are visible, this is true even when the third route is hidden.
    val allItemsVisible
        get() = when (myMapCurrentScreen) {
            MyMapCurrentScreen.PlannedRoutes -> allPlannedRoutesVisible
            MyMapCurrentScreen.CommunityRoutes -> allCommunityRoutesVisible
            MyMapCurrentScreen.MyPlaces -> allPlacesVisible
        }

    val sortType
        get() = when (myMapCurrentScreen) {
            MyMapCurrentScreen.PlannedRoutes -> plannedRoutesSortType
            MyMapCurrentScreen.CommunityRoutes -> communityRoutesSortType
            MyMapCurrentScreen.MyPlaces -> placesSortType
        }

    // Counts the filtered view for the current tab, so it shrinks with search text and, on
    // MyPlaces, with the selected tags.
    val listSize
        get() = when (myMapCurrentScreen) {
            MyMapCurrentScreen.PlannedRoutes -> plannedRoutesView.size
            MyMapCurrentScreen.CommunityRoutes -> communityRoutesView.size
            MyMapCurrentScreen.MyPlaces -> placesView.size
        }
}
