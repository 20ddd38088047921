package pl.norririo.galmelia.userMap.userFeature

import android.os.Bundle
import pl.norririo.library.findRoutePanelUiLibrary.result.SearchNavigationResult
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.panelDescription.FindRoutePanelDataDescription
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.coreAndroid.extensions.getMapBounds
import pl.norririo.galmelia.coreAndroid.extensions.getName
import pl.norririo.galmelia.coreAndroid.extensions.getNavigationBetweenLatLng
import pl.norririo.galmelia.coreAndroid.extensions.getNavigationEndLatLng
import pl.norririo.galmelia.coreAndroid.extensions.getNavigationResultName
import pl.norririo.galmelia.coreAndroid.extensions.getNavigationStartLatLng
import pl.norririo.galmelia.coreAndroid.extensions.getLatLng
import pl.norririo.galmelia.coreAndroid.extensions.getRouteType
import pl.norririo.galmelia.coreAndroid.extensions.getSpecification
import pl.norririo.galmelia.coreAndroid.extensions.getUuid
import pl.norririo.galmelia.coreAndroid.extensions.putLatLng
import pl.norririo.galmelia.coreAndroid.extensions.putName
import pl.norririo.galmelia.coreAndroid.extensions.putUuid
import pl.norririo.galmelia.coreAndroid.extensions.shouldOpenMyMapListScreen
import pl.norririo.galmelia.coreAndroid.extensions.shouldOpenMyPointsScreen
import pl.norririo.galmelia.coreAndroid.extensions.shouldShowProView
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.coreAndroid.screen.DrawerActivity
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.MapPreviewInteractionListener
import pl.norririo.galmelia.recordTrack.recording.RecordingPort
import pl.norririo.galmelia.recordTrackDomain.recordingController.model.RecordingState
import pl.norririo.galmelia.search.data.getPoiQueryResult
import pl.norririo.galmelia.search.data.getQueryResult
import pl.norririo.galmelia.search.data.shouldOpenMoreFilters
import pl.norririo.galmelia.search.hintList.SearchHintPort
import pl.norririo.galmelia.search.hintList.SearchUserMapPort
import pl.norririo.galmelia.trips.deepLink.getDeepLinkPlannedRouteUUID
import pl.norririo.galmelia.trips.detail.model.pinToMap.viewData.getPinnedRouteId
import pl.norririo.galmelia.trips.myMapPlannedRoute.provider.putDeepLinkPlannedRouteScheme
import pl.norririo.galmelia.trips.search.getSearchModifiers
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.BottomPanelPort
import pl.norririo.galmelia.userMap.search.RouteQueryPort
import pl.norririo.galmelia.userMap.shouldShowNavigation
import pl.norririo.galmelia.userMap.userFeature.map.UserMapPort
import pl.norririo.galmelia.myMap.bundle.getMyMapId
import pl.norririo.galmelia.myMap.bundle.getMyMapPlannedRouteId
import pl.norririo.galmelia.myMap.bundle.getMyMapPointId
import pl.norririo.galmelia.myMap.bundle.shouldOpenAddNewPoint

class UserMapFeatureActivity :
    DrawerActivity(),
    MapPreviewInteractionListener,
    InsetsProvider,
    RecordingPort,
    UserMapPort,
    BottomPanelPort,
    RouteQueryPort,
    SearchHintPort,
    SearchUserMapPort {

    private var premiumShowCloud = false
    private var moveToUserLocation = false


    /**
     * Recording state changes are forwarded to the view model without further handling here.
     */
    private fun resolveNewState(recordingState: RecordingState) {
        userMapViewModel.setRecordingState(recordingState)
    }

    // Reads the extras of the launching intent and opens the matching screen, route, point or map action.
    private fun checkIntentArguments() {

        // Bundle.getBoolean returns false for a missing key, so this is null only when there is no
        // intent or no extras. Any extras at all therefore clear moveToUserLocation here, whatever
        // the flag's value.
        val goToRecording = intent?.extras?.getBoolean("go_to_recording")
        if (goToRecording != null) {
            moveToUserLocation = false
        }
        // This is called on every check, including when the value is null because there are no
        // extras.
        goToNavigation(goToRecording)
        if (intent?.extras?.getBoolean("MY_MAP_INTENT_KEY") == true) {
            // The map id may be null here and is passed on unchanged.
            val myMapId = intent?.extras?.getMyMapId()
            goToMyMap(myMapId)
        }
        if (intent?.extras?.let {
                shouldOpenMyMapListScreen(it)
            } == true) {
            openMyMapList()
        }
        if (intent?.extras?.let {
                shouldOpenMyPointsScreen(it)
            } == true) {
            goToMyMapPoints()
        }

        intent?.extras?.getMyMapPointId()?.let {
            openMyPoint(it)
        }

        intent?.extras?.getMyMapPlannedRouteId()?.let {
            openPlannedRoute(it.asUuid())
        }

        // Navigation happens only for a non-null id whose string form is not empty.
        val deepLinkPlannedRouteUUID = intent?.extras?.getDeepLinkPlannedRouteUUID()
        if(deepLinkPlannedRouteUUID != null){
            val deepLinkPlannedRouteString = deepLinkPlannedRouteUUID.toString()
            if(deepLinkPlannedRouteString.isNotEmpty()){
                controller.navigate(R.id.action_global_plannedRouteDetailScreen, Bundle().putUuid(deepLinkPlannedRouteUUID).putDeepLinkPlannedRouteScheme())
            }
        }

        if (intent?.extras?.let {
                shouldOpenAddNewPoint(it)
            } == true) {
            // Name and position are added to the bundle only when present, so the add-point screen
            // may receive either, both or neither.
            openAddNewMyPoint(Bundle().apply {
                intent?.extras?.getName()?.let {
                    putName(it)
                }
                intent?.extras?.getLatLng()?.let {
                    putLatLng(it)
                }
            })
        }

        // Of the three navigation extras, this one fills the start slot, the next adds an
        // intermediate point and the last sets an end with the start at MyLocation. If several are
        // present, each description is applied in order and the camera finishes on the last
        // position handled.
        intent?.extras?.getNavigationStartLatLng()?.let { latLng ->
            moveToUserLocation = false
            showFindRoutePanel()
            val name =
                intent?.extras?.getNavigationResultName() ?: latLng.toGeographicCoordinateFormat()
           val searchResult = SearchNavigationResult.CustomSearchResult(
                position = latLng,
                name = name
            )
            FindRoutePanelDataDescription(
                startPosition = searchResult
            ).apply {
                findRouteTopViewModel.applyDescription(this)
            }
            userMapViewModel.moveCameraToPosition(latLng)

        }
        intent?.extras?.getNavigationBetweenLatLng()?.let { latLng ->
            moveToUserLocation = false
            showFindRoutePanel()
            val name =
                intent?.extras?.getNavigationResultName() ?: latLng.toGeographicCoordinateFormat()
            val searchResult = SearchNavigationResult.CustomSearchResult(
                position = latLng,
                name = name
            )
            FindRoutePanelDataDescription(
                additionalPositions = listOf(searchResult)
            ).apply {
                findRouteTopViewModel.applyDescription(this)
            }
            userMapViewModel.moveCameraToPosition(latLng)
        }
        intent?.extras?.getNavigationEndLatLng()?.let { latLng ->
            moveToUserLocation = false
            showFindRoutePanel()
            val name =
                intent?.extras?.getNavigationResultName() ?: latLng.toGeographicCoordinateFormat()
            val searchResult = SearchNavigationResult.CustomSearchResult(
                position = latLng,
                name = name
            )
            FindRoutePanelDataDescription(
                startPosition = SearchNavigationResult.Location.MyLocation,
                endPosition = searchResult
            ).apply {
                findRouteTopViewModel.applyDescription(this)
            }
            userMapViewModel.moveCameraToPosition(latLng)
        }

        val specification = intent?.extras?.getSpecification()
        val uuid = intent?.extras?.getUuid()
        val routeType = intent?.extras?.getRouteType()
        // A planned route needs at least two points, so a specification with zero or one point is
        // ignored. A null routeType is still passed on.
        if (specification != null && uuid != null && specification.points.size > 1) {
            updatePlannedRoute(specification, uuid, routeType)
        }
        if (intent?.extras?.shouldShowNavigation() == true) {
            moveToUserLocation = false
            showFindRoutePanel()
        }
        if (intent?.extras?.shouldShowProView() == true) {
            // This only raises the flag; nothing in this method clears it.
            premiumShowCloud = true
        }

        // The POI query result's radius and region flag are passed through unchanged.
        intent?.extras?.getPoiQueryResult()?.let { queryResult ->
            moveToUserLocation = false
            addPoint(
                position = queryResult.position,
                name = queryResult.name,
                radius = queryResult.radius,
                isRegion = queryResult.isRegion
            )
        }
        intent?.extras?.getQueryResult()?.let {
            moveToUserLocation = false
            routeFeatureViewModel.onQuerySubmitted(it)
        }

        intent?.extras?.getPinnedRouteId()?.let {routeId: GalmeliaRouteId ->
            moveToUserLocation = false
            userMapViewModel.centerMapOnPinnedRoute(routeId)
        }

        if (intent?.extras?.shouldOpenMoreFilters() == true) {
            moveToUserLocation = false
            openFilterScreen()
        }

        intent.extras?.getSearchModifiers()?.let { data ->
            moveToUserLocation = false
            requestSerachHintModifiers(data.modifiers)
        }

        intent.extras?.getMapBounds()?.let {
            moveToUserLocation = false
            userMapViewModel.centerMapToBounds(it)
        }

        // This is checked last, after every extras branch, because any branch aimed at a specific
        // place clears the flag. Centering on the user then cannot override that branch's camera
        // move or panel.
        if (moveToUserLocation) {
            userMapViewModel.centerMapToUserLocation()
        }

    }


}
