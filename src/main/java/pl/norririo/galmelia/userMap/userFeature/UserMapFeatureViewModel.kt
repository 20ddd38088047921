/*
 * Drives the user map screen: it decides when to show map advertisements and an offline tile
 * notice, sends route requests through a RouteFinderSdk built on the injected HttpClient, and
 * resolves place names for map positions. Every outcome reaches the UI only as a
 * UserFeatureViewEvent emitted into mutableViewEvent. Route requests run in coroutines launched on
 * viewModelScope with Dispatchers.IO. Mutable fields carry state between calls: the last emitted
 * ads, whether the offline notice was shown, connectivity, and the route and profile choices that
 * tryToFindRoute and navigateRoute read or write.
 */
package pl.norririo.galmelia.userMap.userFeature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.model.RouteForNavigation
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.coreAndroid.extensions.asLatLng
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.featureFlags.FeatureFlags
import pl.norririo.galmelia.map.FindRouteToken
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.map.mapSettings.isGalmeliaTile
import pl.norririo.galmelia.offlineMaps.storage.savedRegions.SavedRegionsDbRepository
import pl.norririo.galmelia.search.repository.GeocodingRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userMap.findRoute.error.FindRouteErrorType
import pl.norririo.galmelia.userMap.findRoutePreferences.FindRoutePreferences
import pl.norririo.galmelia.userMap.userFeature.advertisment.AdvertisementController
import pl.norririo.galmelia.userMap.userFeature.advertisment.MapAdvertisement
import pl.norririo.galmelia.userMap.userFeature.advertisment.showAdvertisementPreferences.ShowAdvertisementPreferences
import pl.norririo.galmelia.userMap.viewData.UserFeatureViewEvent
import routing.core.profile.RoutingProfile
import routing.core.roadDescription.RoadDescriptionType
import routing.points.RoutingPoint
import routing.points.RoutingPointOrigin
import routing.response.routing.v3.RoutingResultV3DTO
import routing.sdk.RouteFinderSdk

class UserMapFeatureViewModel(
    private val advertisementController: AdvertisementController,
    private val mapSettings: MapSettings,
    private val httpClient: HttpClient,
    private val showAdvertisementPreferences: ShowAdvertisementPreferences,
    private val savedRegionsDbRepository: SavedRegionsDbRepository,
    private val currentUserStorage: CurrentUserStorage,
    private val galmeliaLogger: GalmeliaLogger,
    private val findRoutePreferences: FindRoutePreferences,
    val geocodingRepository: GeocodingRepository,
    private val featureFlags: FeatureFlags,
) : ViewModel() {

    /**
     * Created once per ViewModel from the injected client, so every route request in this class
     * shares that client.
     */
    val sdk: RouteFinderSdk = RouteFinderSdk.http(
        client = httpClient,
        baseUrl = "https://services.mapmaker.example/route-finder"
    )
    /**
     * Public and writable; viewEvent exposes the same events as a read-only Flow for collectors.
     */
    val mutableViewEvent = EventFlow<UserFeatureViewEvent>()
    val viewEvent: Flow<UserFeatureViewEvent> = mutableViewEvent.asFlow()
    /**
     * Last emitted advertisement list; onMapIdle compares new results against it so that an
     * unchanged list is not sent again.
     */
    private var currentAds: List<MapAdvertisement> = emptyList()
    /**
     * Set once the offline notice is emitted and never reset here, so the notice appears at most
     * once per ViewModel instance.
     */
    private var mapNotificationShown = false

    /**
     * Starts as true, which makes checkOfflineMaps return at once until a caller sets this field
     * to false.
     */
    var hasInternetConnection = true

    /**
     * Written only by the first navigateRoute overload, and only when the route has more than one
     * trace point.
     */
    var cachedFoundRoute: RoutingResultV3DTO? = null
    var cachedNavigationType: RoutingProfile? = null
    /**
     * When non-null, tryToFindRoute prefers this profile over
     * findRoutePreferences.lastNavigationType.
     */
    private var cachedPlannedRouteType: RoutingProfile? = null

    /**
     * The offline check always runs first; the blocked-panel flag and the advertisement preference
     * can each stop the later steps. With the panel blocked, for example, no ads load, but the
     * offline notice can still be emitted.
     */
    fun onMapIdle(bounds: MapBounds) = viewModelScope.launch {
        checkOfflineMaps()
        if (TripPanelCache.isPanelBlocked) {
            return@launch
        }

        if (!showAdvertisementPreferences.canShowAdvertisement()) {
            return@launch
        }

        val ads = loadAds(bounds)
        // Ads are emitted and stored only when they differ from the last list; because currentAds
        // starts empty, an empty first result emits nothing.
        if (checkIfPostEvent(ads)) {
            currentAds = ads
            mutableViewEvent.emitEvent(UserFeatureViewEvent.ShowAdvertisements(ads))
        }
    }

    private fun checkIfPostEvent(ads: List<MapAdvertisement>): Boolean {
        return currentAds != ads
    }

    private suspend fun loadAds(bounds: MapBounds): List<MapAdvertisement> {
        // Reads the current map id, so that ads for that same map are dropped from the result.
        val id = mapSettings.get().mapId
        return advertisementController.getAdvertisementForBounds(bounds)
            .filter { it.mapId != id }
    }

    fun mapOpened() {
        showAdvertisementPreferences.mapOpened()
    }

    fun blockShowingNewPanel() {
        // Sets the shared flag that onMapIdle checks; nothing in this class clears it.
        TripPanelCache.isPanelBlocked = true
    }

    fun openSettings() = viewModelScope.launch {
        mutableViewEvent.emitEvent(UserFeatureViewEvent.OpenSettings)
    }

    /**
     * Plans a single-profile route from the last cached device location to endPosition, with no
     * road descriptions. Without a cached location the coroutine ends and emits nothing.
     */
    fun findRouteBackToNavigationTrace(
        endPosition: LatLng,
        routeType: RoutingProfile
    ) = viewModelScope.launch {

        val startPosition = getLastCachedLocation().asLatLng() ?: return@launch

        val routingPoints = listOf(
            RoutingPoint(
                position = startPosition,
                type = RoutingPointOrigin.MAP
            ),
            RoutingPoint(
                position = endPosition,
                type = RoutingPointOrigin.MAP
            )
        )

        val requestedTypes = listOf(
            routeType,
        )

        val requestedInformation = emptyList<RoadDescriptionType>()


        val request = RouteFinderSdk.Request.V3(
            points = routingPoints,
            routingProfiles = requestedTypes,
            roadDescriptionTypes = requestedInformation,
            token = FindRouteToken().from(Clock.System.now())
        )

        // Launched on viewModelScope rather than inside the outer coroutine, so the Job this
        // method returns does not wait for the SDK call.
        viewModelScope.launch(Dispatchers.IO) {
            val response = sdk.findRoute(request)
            response.onSuccess { routeResult ->
                val foundRoute = routeResult.first().foundRoute
                mutableViewEvent.emitEvent(
                    UserFeatureViewEvent.AddRouteBackToNavigationTrace(foundRoute)
                )
            }
            // Every failure, whatever its HttpError type, gives the same
            // CannotFindAlternativeRoute event and is not logged.
            response.onFailure {
                mutableViewEvent.emitEvent(UserFeatureViewEvent.CannotFindAlternativeRoute)
            }
        }
    }

    /**
     * Asks for routes in five profiles at once and later emits either all results with one
     * preselected profile or a mapped error; the method itself returns nothing.
     */
    fun tryToFindRoute(
        routeSpecification: FindRouteSpecification,
    ) {
        // Only the latitude and longitude of each specification point are copied.
        val coordinates = routeSpecification
            .points
            .map { findRoutePoint ->
                LatLngAlt.create(
                    latitude = findRoutePoint.position.latitude,
                    longitude = findRoutePoint.position.longitude
                )
            }

        // SURFACE is always requested; the newRouteWayTypes flag chooses WAY_TYPE as the second
        // description, otherwise ROAD_CLASS.
        val requestedInformation = if (featureFlags.newRouteWayTypes.value) {
            listOf(
                RoadDescriptionType.SURFACE,
                RoadDescriptionType.WAY_TYPE,
            )
        } else {
            listOf(
                RoadDescriptionType.SURFACE,
                RoadDescriptionType.ROAD_CLASS,
            )
        }

        val routingPoints = coordinates.map { latLngAlt ->
            RoutingPoint(
                position = latLngAlt,
                type = RoutingPointOrigin.MAP
            )
        }

        val request = RouteFinderSdk.Request.V3(
            points = routingPoints,
            routingProfiles = listOf(
                RoutingProfile.TRAIL_NETWORK,
                RoutingProfile.FOOT,
                RoutingProfile.BIKE,
                RoutingProfile.MTB_BIKE,
                RoutingProfile.ROAD_BIKE
            ),
            roadDescriptionTypes = requestedInformation,
            token = FindRouteToken().from(Clock.System.now())
        )

        viewModelScope.launch(Dispatchers.IO) {
            val response = sdk.findRoute(request)
            response
                .onSuccess { foundRoute ->
                    val preferredType = cachedPlannedRouteType ?: findRoutePreferences.lastNavigationType
                    val foundProfiles = foundRoute.map { routingResult ->
                        RoutingProfile.fromStringOrNull(routingResult.type)
                    }
                    // Takes the preferred profile if it is among the results, otherwise the first
                    // one. With results FOOT and BIKE, preferred BIKE selects BIKE and preferred
                    // ROAD_BIKE selects FOOT; with no profile at all the event falls back to FOOT.
                    val selectedProfile = foundProfiles.find { type ->
                        type == preferredType
                    } ?: foundProfiles.firstOrNull()

                        mutableViewEvent.emitEvent(
                            UserFeatureViewEvent.RoutesFounded(
                                routes = foundRoute,
                                routeSpecification = routeSpecification,
                                routeType = selectedProfile ?: RoutingProfile.FOOT
                            )
                        )
                }

            // NotFound is logged as a warning and any other HttpError as an error; either way the
            // UI gets the category from toRouteFindErrorType.
            response.onFailure { error ->
                when (error) {
                    is HttpError.Client.NotFound -> galmeliaLogger.sendWarning(
                        tag = "UserMap",
                        httpError = error
                    )
                    else -> galmeliaLogger.sendError(
                        tag = "UserMap",
                        httpError = error
                    )
                }
                mutableViewEvent.emitEvent(
                    UserFeatureViewEvent.ErrorWhileSearchingForRoute(
                        findRouteError = error.toRouteFindErrorType()
                    )
                )
            }
        }
    }

    /**
     * Starts navigation only for a trace of at least two points, and caches the route and profile
     * first. A trace of zero or one point emits RouteTooShort and leaves the caches unchanged.
     */
    fun navigateRoute(
        foundRoute: RoutingResultV3DTO,
        navigationType: RoutingProfile?,
    ) = viewModelScope.launch {

        if (foundRoute.trace.size > 1) {
            cachedFoundRoute = foundRoute
            cachedNavigationType = navigationType
            mutableViewEvent.emitEvent(
                UserFeatureViewEvent.StartNavigation(
                    foundRoute = foundRoute,
                    navigationType = navigationType,
                )
            )
        } else {
            mutableViewEvent.emitEvent(UserFeatureViewEvent.RouteTooShort)
        }
    }

    /**
     * Uses the same length check for a prepared RouteForNavigation, but emits StartNavigationAlt
     * and caches nothing.
     */
    fun navigateRoute(
        navigation: RouteForNavigation,
        routingProfile: RoutingProfile,
        navigationConfiguration: NavigationConfiguration,
    ) = viewModelScope.launch {

        if (navigation.trace.size > 1) {
            mutableViewEvent.emitEvent(
                UserFeatureViewEvent.StartNavigationAlt(
                    navigation = navigation,
                    routingProfile = routingProfile,
                    navigationConfiguration = navigationConfiguration
                )
            )
        } else {
            mutableViewEvent.emitEvent(UserFeatureViewEvent.RouteTooShort)
        }
    }

    /**
     * Past the two early returns, looks up the saved regions of the current session's user and
     * emits the notice only when that list is non-empty and the notice has not been emitted
     * before.
     */
    private suspend fun checkOfflineMaps() {
        // Runs only while offline, and only when a non-Galmelia tile is picked.
        if (hasInternetConnection) return

        val pickedTile = mapSettings.getPickedTile()

        if (pickedTile.isGalmeliaTile) return

        val regions = savedRegionsDbRepository.getItems(
            currentUserStorage.currentUserSession.userIdOrNull ?: 0
        )

        if (regions.isNotEmpty() && !mapNotificationShown) {
            mutableViewEvent.emitEvent(UserFeatureViewEvent.ShowGalmeliaTileNotification)
            mapNotificationShown = true
        }
    }

    fun addPlannedRouteTypeToCache(routeType: RoutingProfile?) {
        cachedPlannedRouteType = routeType
    }

    fun clearPlannedRouteType() {
        cachedPlannedRouteType = null
    }

    /**
     * Reverse-geocodes the tapped position and falls back to its coordinate text when no name
     * comes back.
     */
    fun onMapClick(position: LatLng) = viewModelScope.launch {
        val placeName = geocodingRepository.getNameFor(coordinates = position)
        mutableViewEvent.emitEvent(
            UserFeatureViewEvent.OnFindRouteMapClick(
                position = position,
                name = placeName ?: position.toGeographicCoordinateFormat()
            )
        )
    }

    /**
     * A given placeName skips the lookup; a null name is looked up, and a null lookup result falls
     * back to coordinate text. navigateBetween and navigateTo follow the same steps with their own
     * events.
     */
    fun navigateFrom(position: LatLng, placeName: String? = null) = viewModelScope.launch {
        var finalPlaceName = placeName
        if (placeName == null) finalPlaceName = geocodingRepository.getNameFor(coordinates = position)
        mutableViewEvent.emitEvent(
            UserFeatureViewEvent.NavigateFrom(
                position = position,
                name = finalPlaceName ?: position.toGeographicCoordinateFormat()
            )
        )
    }

    fun navigateBetween(position: LatLng, placeName: String? = null) = viewModelScope.launch {
        var finalPlaceName = placeName
        if (placeName == null) finalPlaceName = geocodingRepository.getNameFor(coordinates = position)
        mutableViewEvent.emitEvent(
            UserFeatureViewEvent.NavigateBetween(
                position = position,
                name = finalPlaceName ?: position.toGeographicCoordinateFormat()
            )
        )
    }

    fun navigateTo(position: LatLng, placeName: String? = null) = viewModelScope.launch {
        var finalPlaceName = placeName
        if (placeName == null) finalPlaceName = geocodingRepository.getNameFor(coordinates = position)
        mutableViewEvent.emitEvent(
            UserFeatureViewEvent.NavigateTo(
                position = position,
                name = finalPlaceName ?: position.toGeographicCoordinateFormat()
            )
        )
    }
}

/**
 * No internet and not-found map to their own categories; every other HttpError becomes UNKNOWN.
 */
internal fun HttpError.toRouteFindErrorType()
        = when(this){
    is HttpError.NoInternet -> FindRouteErrorType.NO_INTERNET
    is HttpError.Client.NotFound -> FindRouteErrorType.COULD_NOT_FIND_ROUTE
    else -> FindRouteErrorType.UNKNOWN
}
