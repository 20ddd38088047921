/*
 * Each result is a reducer: toViewState takes the previous UserMapViewState and returns a copy
 * with only the fields that result owns changed, so results can be applied one after another. Many
 * "show" results also clear the competing overlays: the long-click cloud, the my-point cloud, the
 * found-POI cloud and the selected routes. This means opening one of these usually closes the
 * others. The two route-list results pass through reloadSelectedRoute so that a current selection
 * picks up the freshly loaded route objects. SetState derives sketch mode and every cloud's
 * cloudInvisible flag from the map mode.
 */
package pl.norririo.galmelia.userMap.userFeature.map.viewData

import kotlinx.datetime.Instant
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecificationSketch
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.library.navigation.viewState.AppNavigationViewState
import pl.norririo.library.presentationUtils.color.toAndroidColor
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.units.distance.Distance
import pl.norririo.mapEngine.marker.Marker
import pl.norririo.mapEngine.tile.MapTileType
import pl.norririo.galmelia.core.color.IntegerColor
import pl.norririo.galmelia.map.mapSettings.ActiveMap
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.point.MyMapPoint
import pl.norririo.galmelia.routesOnMap.recordingTrack.RecordingTrack
import pl.norririo.galmelia.routesOnMap.selectedRoute.SelectedRoute
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.ShowRouteOnMapMode
import pl.norririo.galmelia.tripsDomain.pinnedRoute.PinnedRoute
import pl.norririo.galmelia.tripsDomain.pinnedRoute.PinnedRouteId
import routing.response.routing.v3.RoutingResultV3DTO

/**
 * Subclasses hold only their constructor values and never keep state of their own; all state lives
 * in lastState and the copy returned from it.
 */
internal sealed class UserMapResult : ViewResult<UserMapViewState> {
    /**
     * Ends the altitude lookup started by LoadingLongClickAltitude: it stores the altitude, which
     * may be null, and clears loadingAltitude in the same copy, so the view never shows a value
     * alongside a spinner.
     */
    class UpdateLongClickAltitude(private val altitude: Distance?) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                longClickCloudViewState = lastState.longClickCloudViewState.copy(
                    altitude = altitude,
                    loadingAltitude = false
                )
            )
        }
    }

    /**
     * Only raises loadingAltitude, so any previous altitude stays in state until
     * UpdateLongClickAltitude overwrites it.
     */
    data object LoadingLongClickAltitude : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                longClickCloudViewState = lastState.longClickCloudViewState.copy(
                    loadingAltitude = true
                )
            )
        }
    }

    /**
     * Touches canAddNewPoint alone; whether the cloud is shown is unaffected.
     */
    class UpdateLongClickCanAddNewPoint(private val canAddNewPoint: Boolean) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                longClickCloudViewState = lastState.longClickCloudViewState.copy(
                    canAddNewPoint = canAddNewPoint
                )
            )
        }
    }

    /**
     * Both flags default to false, so building this result with no arguments marks the user as
     * neither pro nor logged in.
     */
    class UpdateLongClickUserStatus(
        private val isPro: Boolean = false,
        private val isLoggedIn: Boolean = false,
    ) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                longClickCloudViewState = lastState.longClickCloudViewState.copy(
                    isPro = isPro,
                    isLoggedIn = isLoggedIn
                )
            )
        }
    }

    /**
     * Besides hiding the cloud, it resets cloudInvisible to false, so the next ShowLongClickCloud
     * starts from that value.
     */
    data object HideLongClickCloud : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                longClickCloudViewState = lastState.longClickCloudViewState.copy(
                    cloudInvisible = false,
                    showCloud = false
                )
            )
        }
    }

    /**
     * Clears the route selection and hides the my-point and found-POI clouds before placing the
     * long-click cloud at point. Altitude, loadingAltitude, canAddNewPoint and isLoggedIn are
     * carried over from lastState, so they must be sent by their own results. isPro here
     * overwrites the value set by UpdateLongClickUserStatus.
     */
    class ShowLongClickCloud(
        private val point: LatLng,
        val isPro: Boolean,
        val name: String? = null
    ) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                selectedRoutes = null,
                myPointCloudViewState = MyPointCloudViewState.HideCloud,
                foundPoiViewState = FoundPoiViewState.HideFoundPoi,
                longClickCloudViewState = lastState.longClickCloudViewState.copy(
                    cloudInvisible = false,
                    showCloud = true,
                    point = point,
                    isPro = isPro,
                    name = name
                )
            )
        }
    }

    /**
     * A null charMarkerPosition is how the state says there is no marker.
     */
    data object HideCharMarker : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                charMarkerPosition = null
            )
        }
    }

    /**
     * Being a data class, two results with the same position are equal.
     */
    data class ShowCharMarker(private val position: LatLngAlt) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                charMarkerPosition = position
            )
        }
    }

    /**
     * Changes only the selected-route cloud; selectedRoutes and the other clouds stay as they are.
     */
    data object HideSelectedRouteCloud : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                selectedRouteCloudViewState = SelectedRouteCloudViewState.HideCloud
            )
        }
    }

    /**
     * The touched position becomes the cloud's anchor; the route selection itself is not changed
     * here.
     */
    data class ShowSelectedRouteCloud(private val touchedPosition: LatLngAlt) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                selectedRouteCloudViewState = SelectedRouteCloudViewState.ShowCloud(touchedPosition)
            )
        }
    }

    /**
     * Hides only the my-point cloud; the long-click and found-POI clouds are left alone.
     */
    data object HideMyPointCloud : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                myPointCloudViewState = MyPointCloudViewState.HideCloud
            )
        }
    }

    /**
     * Clears the route selection, hides the found POI and the long-click cloud, and installs the
     * cloud with cloudInvisible false even while a sketch map state is active, until the next
     * SetState recomputes it.
     */
    data class ShowMyPointCloudForPoint(
        val myMapPoint: MyMapPoint,
        val isPro: Boolean,
        val marker: Marker
    ) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                selectedRoutes = null,
                foundPoiViewState = FoundPoiViewState.HideFoundPoi,
                longClickCloudViewState = lastState.longClickCloudViewState.copy(
                    cloudInvisible = false,
                    showCloud = false
                ),
                myPointCloudViewState = MyPointCloudViewState.ShowCloudForPoint(myMapPoint, isPro, marker, false)
            )
        }
    }

    /**
     * Applies the same clearing as ShowMyPointCloudForPoint, but anchors the cloud to a marker
     * with a name and click action. The onClick lambda is stored in the view state. Data-class
     * equality compares it by reference, so two otherwise equal results with different lambdas are
     * unequal.
     */
    data class ShowMyPointCloudOnMarker(
        val name: String,
        val marker: Marker,
        val isPro: Boolean,
        val onClick: () -> Unit
    ) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            // The final false is the initial solid-colour flag, as in ShowMyPointCloudForPoint.
            return lastState.copy(
                selectedRoutes = null,
                foundPoiViewState = FoundPoiViewState.HideFoundPoi,
                longClickCloudViewState = lastState.longClickCloudViewState.copy(
                    cloudInvisible = false,
                    showCloud = false
                ),
                myPointCloudViewState = MyPointCloudViewState.ShowCloudOnMarker(name, marker, isPro, onClick, false)
            )
        }
    }

    /**
     * Like ShowMyPointCloudOnMarker, but anchored at a bare position instead of a marker.
     */
    data class ShowMyPointCloudAtPosition(
        val name: String,
        val position: LatLng,
        val isPro: Boolean,
        val onClick: () -> Unit
    ) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            // The final false is the initial solid-colour flag, as in ShowMyPointCloudForPoint.
            return lastState.copy(
                selectedRoutes = null,
                foundPoiViewState = FoundPoiViewState.HideFoundPoi,
                longClickCloudViewState = lastState.longClickCloudViewState.copy(
                    cloudInvisible = false,
                    showCloud = false
                ),
                myPointCloudViewState = MyPointCloudViewState.ShowCloudAtPosition(name, position, isPro, onClick, false)
            )
        }
    }

    /**
     * Leaves the other clouds and the route selection untouched.
     */
    data object HideFoundPoi : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                foundPoiViewState = FoundPoiViewState.HideFoundPoi
            )
        }
    }

    /**
     * Clears the route selection and hides the my-point and long-click clouds, then shows the POI
     * cloud with cloudInvisible false. The selected-route cloud is not reset here.
     */
    data class ShowFoundPoi(
        val latLng: LatLng,
        val name: String?,
        val isPro: Boolean,
        val canAddNewPoint: Boolean,
        val radius: Distance,
        val isRegion: Boolean
    ) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                selectedRoutes = null,
                myPointCloudViewState = MyPointCloudViewState.HideCloud,
                longClickCloudViewState = lastState.longClickCloudViewState.copy(
                    cloudInvisible = false,
                    showCloud = false
                ),
                foundPoiViewState = FoundPoiViewState.ShowFoundPoi(
                    cloudInvisible = false,
                    latLng = latLng,
                    name = name,
                    isPro = isPro,
                    canAddNewPoint = canAddNewPoint,
                    radius = radius,
                    isRegion = isRegion
                )
            )
        }
    }

    /**
     * Drops only the route; showBoundingBoxAroundSelectedPlannedRoute keeps its last value.
     */
    data object ClearPlannedRoute : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                selectedPlannedRoute = null
            )
        }
    }

    /**
     * The found route and the sketch are cleared together, so no sketch outlives its found route.
     */
    data object ClearFoundRoute : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                selectedFoundRoute = null,
                sketch = null
            )
        }
    }

    /**
     * The display mode is stored in showBoundingBoxAroundSelectedPlannedRoute next to the route.
     */
    class SelectPlannedRoute(
        private val plannedRouteDetail: PlannedRouteDetailDTO,
        private val showRouteOnMapMode: ShowRouteOnMapMode
    ) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                selectedPlannedRoute = plannedRouteDetail,
                showBoundingBoxAroundSelectedPlannedRoute = showRouteOnMapMode
            )
        }
    }

    /**
     * Replaces the whole list; points not in myPoints disappear from state.
     */
    class LoadMyPoints(private val myPoints: List<MyMapPoint>) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                myPoints = myPoints
            )
        }
    }

    /**
     * Unlike ClearFoundRoute, this leaves sketch as it was.
     */
    class SelectFoundRoute(private val foundRoute: RoutingResultV3DTO, private val showRouteOnMapMode: ShowRouteOnMapMode) :
        UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                selectedFoundRoute = foundRoute,
                showBoundingBoxAroundSelectedFoundRoute = showRouteOnMapMode
            )
        }
    }

    /**
     * Replaces the planned-route list and rebuilds the selection from it.
     */
    class PlannedRoutesLoaded(private val plannedRoutes: List<PinnedRoute>) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            // Only routes present in plannedRoutes can stay selected. For example, a selection of
            // [community A, planned B] and a reload holding B' gives [B']. The result is null when
            // nothing was selected, and an empty list when nothing matched.
            val reloadedSelectedRoutes: List<SelectedRoute>? = reloadSelectedRoute(plannedRoutes, lastState)
            return lastState.copy(
                plannedRoutes = plannedRoutes,
                selectedRoutes = reloadedSelectedRoutes
            )
        }
    }

    /**
     * Mirror of PlannedRoutesLoaded for community routes.
     */
    class CommunityRoutesLoaded(private val communityRoutes: List<PinnedRoute>) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            // Here only routes present in communityRoutes survive in the rebuilt selection.
            val reloadedSelectedRoutes: List<SelectedRoute>? = reloadSelectedRoute(communityRoutes, lastState)
            return lastState.copy(
                communityRoutes = communityRoutes,
                selectedRoutes = reloadedSelectedRoutes
            )
        }
    }

    /**
     * Writes the three map settings in one copy, so they always change together.
     */
    class MapSettingsLoaded(
        private val activeMap: ActiveMap,
        private val mapTileType: MapTileType,
        private val is3dLayerEnabled: Boolean
    ) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                tileType = mapTileType,
                is3dLayerEnabled = is3dLayerEnabled,
                activeMap = activeMap
            )
        }
    }

    /**
     * Only userPhoto is cleared.
     */
    data object ClearUserPhoto : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(userPhoto = null)
        }
    }

    /**
     * Clears navigationViewState but keeps mapCameraChangeTimestamp from the last
     * NewNavigationState.
     */
    data object CloseNavigation : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(navigationViewState = null)
        }
    }

    /**
     * Replaces any earlier photo.
     */
    class LoadUserPhoto(private val userPhoto: Photo) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(userPhoto = userPhoto)
        }
    }

    /**
     * Cleared again by ClearFoundRoute.
     */
    class SketchChanged(private val sketch: FindRouteSpecificationSketch) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(sketch = sketch)
        }
    }

    /**
     * Replaces the recording track wholesale.
     */
    class RecordingViewStateLoaded(private val recordingTrack: RecordingTrack) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(recordingTrack = recordingTrack)
        }
    }

    /**
     * Updates the navigation state and the camera timestamp in one step, so they stay paired.
     */
    data class NewNavigationState(
        private val navigationViewState: AppNavigationViewState,
        private val mapCameraChangeTimestamp: Instant
    ) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                navigationViewState = navigationViewState,
                mapCameraChangeTimestamp = mapCameraChangeTimestamp
            )
        }
    }

    /**
     * A tap may hit several overlapping routes, so every pinned route becomes a selected route
     * sharing one click point.
     */
    class OnRouteClicked(
        private val pinnedRoutes: List<PinnedRoute>,
        private val clickedPoint: LatLng
    ) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            // Each route's colour is converted through toAndroidColor and wrapped in IntegerColor,
            // the same conversion used by SelectRoute and reloadSelectedRoute.
            val selectedRoutes = pinnedRoutes.map { pinnedRoute ->
                SelectedRoute(
                    route = pinnedRoute,
                    color = IntegerColor(pinnedRoute.color.toAndroidColor()),
                    clickPoint = clickedPoint
                )
            }

            // Leaves sketch mode and closes the three clouds. An empty pinnedRoutes gives an
            // empty, not null, selection.
            return lastState.copy(
                isSketchMode = false,
                myPointCloudViewState = MyPointCloudViewState.HideCloud,
                foundPoiViewState = FoundPoiViewState.HideFoundPoi,
                longClickCloudViewState = lastState.longClickCloudViewState.copy(
                    cloudInvisible = false,
                    showCloud = false
                ),
                selectedRoutes = selectedRoutes
            )
        }
    }

    /**
     * Selects a single route by id among the routes already loaded in state.
     */
    class SelectRoute(private val routeId: PinnedRouteId) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            // An id is looked up only in the list of its own kind. The safe cast makes routes of
            // the other kind fail the match rather than throw.
            val route: PinnedRoute? = when (routeId) {
                is PinnedRouteId.CommunityRoute -> lastState.communityRoutes.find { route ->
                    (route.id as? PinnedRouteId.CommunityRoute)?.communityRouteId == routeId.communityRouteId
                }
                is PinnedRouteId.PlannedRoute -> lastState.plannedRoutes.find { route ->
                    (route.id as? PinnedRouteId.PlannedRoute)?.plannedRouteId == routeId.plannedRouteId
                }
            }
            // An id absent from the loaded lists leaves the state unchanged, including any current
            // selection.
            if (route == null) return lastState

            // clickPoint is null because this selection did not come from a tap on the map.
            val selectedRoute = SelectedRoute(
                route = route,
                color = IntegerColor(route.color.toAndroidColor()),
                clickPoint = null
            )
            // Any multi-route selection is replaced by this one route. Unlike OnRouteClicked,
            // sketch mode and the clouds are not touched.
            return lastState.copy(selectedRoutes = listOf(selectedRoute))
        }
    }

    /**
     * Turns sketch mode off but leaves mapState as it is; the next SetState derives isSketchMode
     * from mapState again.
     */
    data object DeselectRoute : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                isSketchMode = false,
                selectedRoutes = null
            )
        }
    }

    /**
     * Sets only isUserPro; the isPro values stored inside the clouds are not updated.
     */
    data class SetIsUserPro(
        private val isUserPro: Boolean
    ) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(isUserPro = isUserPro)
        }
    }

    /**
     * Beyond storing mapState, this re-derives sketch mode and each cloud's cloudInvisible flag,
     * keeping all other cloud contents.
     */
    data class SetState(
        private val mapState: MapState
    ) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            // Only Default and Recording count as the plain map. Every other MapState turns on
            // sketch mode and makes all shown clouds solid. For example, Recording gives
            // cloudInvisible = false, and any other state gives true.
            val isMapDefaultOrRecording = mapState == MapState.Default || mapState == MapState.Recording
            return lastState.copy(
                mapState = mapState,
                myPointCloudViewState = when (val cloudViewState = lastState.myPointCloudViewState) {
                    is MyPointCloudViewState.HideCloud -> {
                        // A hidden cloud stays hidden, so a mode change never makes one appear.
                        cloudViewState
                    }
                    is MyPointCloudViewState.ShowCloudForPoint -> {
                        // Each shown variant is copied with only cloudInvisible changed; its
                        // point, marker or callback is kept.
                        cloudViewState.copy(
                            cloudInvisible = !isMapDefaultOrRecording
                        )
                    }
                    is MyPointCloudViewState.ShowCloudOnMarker -> {
                        cloudViewState.copy(
                            cloudInvisible = !isMapDefaultOrRecording
                        )
                    }
                    is MyPointCloudViewState.ShowCloudAtPosition -> {
                        cloudViewState.copy(
                            cloudInvisible = !isMapDefaultOrRecording
                        )
                    }
                },
                foundPoiViewState = when (val state = lastState.foundPoiViewState) {
                    is FoundPoiViewState.HideFoundPoi -> {
                        // As with the my-point cloud, a hidden POI stays hidden.
                        state
                    }
                    is FoundPoiViewState.ShowFoundPoi -> {
                        // The POI's position, name and radius are kept; only the flag changes.
                        state.copy(
                            cloudInvisible = !isMapDefaultOrRecording
                        )
                    }
                },
                isSketchMode = !isMapDefaultOrRecording,
                longClickCloudViewState = lastState.longClickCloudViewState.copy(
                    cloudInvisible = !isMapDefaultOrRecording
                )
            )
        }
    }

    /**
     * Stores the flag only; navigationViewState is handled by NewNavigationState and
     * CloseNavigation.
     */
    data class SetNavigationState(
        private val isNavigating: Boolean
    ) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(
                isNavigating = isNavigating
            )
        }
    }

    /**
     * Stores the flag as given; nothing else depends on it here.
     */
    data class SetWayTypesFlag(
        private val wayTypesEnabled: Boolean
    ) : UserMapResult() {
        override fun toViewState(lastState: UserMapViewState): UserMapViewState {
            return lastState.copy(wayTypesEnabled = wayTypesEnabled)
        }
    }

    /**
     * Rebuilds the selected routes from [pinnedRoutes], keeping the click point of every route
     * that was already selected in [lastState].
     * @return `null` when nothing was selected, otherwise the rebuilt [SelectedRoute]s.
     */
    internal fun reloadSelectedRoute(pinnedRoutes: List<PinnedRoute>, lastState: UserMapViewState): List<SelectedRoute>? {
        // Null and empty both return null, so a reload never creates a selection where none
        // existed.
        if (lastState.selectedRoutes.isNullOrEmpty()) return null

        // The output follows the order of pinnedRoutes, not the old selection. Old selected routes
        // with no counterpart in pinnedRoutes drop out, and new routes that were not selected are
        // skipped via the null return.
        val reloadedSelectedRoutes: List<SelectedRoute> = pinnedRoutes.mapNotNull { pinnedRoute ->
            val lastSelectedRoute: SelectedRoute = lastState.selectedRoutes.find { selectedRoute ->
                // By the pin's id: a planned route has no route id, so the route id would match every one.
                selectedRoute.route.id == pinnedRoute.id
            } ?: return@mapNotNull null

            // The colour is recomputed from the fresh pinned route, so a changed route colour
            // shows immediately. Only the click point comes from the old selection.
            SelectedRoute(
                route = pinnedRoute,
                color = IntegerColor(pinnedRoute.color.toAndroidColor()),
                clickPoint = lastSelectedRoute.clickPoint
            )
        }

        // May be an empty list when the selection existed but none of its routes are in
        // pinnedRoutes.
        return reloadedSelectedRoutes
    }

}
