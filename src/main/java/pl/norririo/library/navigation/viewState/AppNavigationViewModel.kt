/*
 * Connects a navigation engine view model to an app-level navigation screen. It keeps the route,
 * routing profile and configurations passed to start, builds Navigation objects from them, and
 * turns user actions and engine events into view results and one-off UI events. The init block
 * collects engine state, forwards engine events only while navigating, and calls closeService when
 * the controller reports a close. Route-dependent calls (findNewRouteToTheEnd,
 * addRouteBackToTheTrace, reverseRoute) read the fields that start sets, and they stop or report
 * failure while those are null. Location updates flow from LocationFacade into the engine through
 * newLocation until closeNavigationModel cancels the observing job.
 */
package pl.norririo.library.navigation.viewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.datetime.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import pl.norririo.library.architecture.model.StateModel
import pl.norririo.library.kotlinUtils.languages.Language
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.segment.findClosestPoint
import pl.norririo.library.latLngAlt.segment.findClosestSegment
import pl.norririo.library.location.facade.LocationFacade
import pl.norririo.library.location.request.LocationRequest
import pl.norririo.library.location.request.LocationRequestAccuracy
import pl.norririo.library.location.state.LocationState
import pl.norririo.library.navigation.logs.NavigationViewLogger
import pl.norririo.library.navigation.policy.AttractionClickPolicy
import pl.norririo.library.navigation.policy.AttractionListClickPolicy
import pl.norririo.library.navigation.policy.NavigationViewConfiguration
import pl.norririo.library.navigation.route.generateNavigationInstructions
import pl.norririo.library.navigation.serviceController.NavigationViewController
import pl.norririo.library.navigation.storage.NavigationViewStorage
import pl.norririo.library.navigation.translations.NavigationViewResources
import pl.norririo.library.navigationEngine.Navigation
import pl.norririo.library.navigationEngine.NavigationState
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.model.NavigationInstruction
import pl.norririo.library.navigationEngine.model.RouteForNavigation
import pl.norririo.library.navigationEngine.pointOnRoute.attraction.AttractionOnRoute
import pl.norririo.library.navigationEngine.viewModel.NavigationViewModel
import pl.norririo.library.navigationEngine.viewModel.viewData.NavigationViewEvent
import pl.norririo.library.presentationUtils.permissions.Permissions
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import routing.core.profile.RoutingProfile

/**
 * The initial state takes the voice flag from stored sound settings, so the screen shows the saved
 * choice before any toggle.
 */
class AppNavigationViewModel(
    private val navigationEngineViewModel: NavigationViewModel,
    internal val navigationController: NavigationViewController,
    private val permission: Permissions,
    private val userNavigationViewStorage: NavigationViewStorage,
    private val navigationEngineResources: NavigationViewResources,
) : StateModel<AppNavigationViewState, AppNavigationViewResult, AppNavigationEvent>(
    AppNavigationViewState(
        isVoiceEnabled = userNavigationViewStorage.isSoundEnabled,
    )
) {

    /**
     * Replaced by start, and by reverseRoute with the reversed route. It is the base trace that
     * findNewRouteToTheEnd and addRouteBackToTheTrace work on.
     */
    private var routeForNavigation: RouteForNavigation?= null
    /**
     * Null until start runs. While null, findNewRouteToTheEnd reports CannotFindNewRoute and
     * addRouteBackToTheTrace falls back to RoutingProfile.FOOT.
     */
    private var routingProfile: RoutingProfile? = null
    /**
     * Set only in start, and passed on unchanged when a route back is merged and navigation
     * restarts.
     */
    var canRouteBeReversed: Boolean = false
        private set
    /**
     * Null until start runs. While null, reverseRoute returns without doing anything and
     * addRouteBackToTheTrace uses NavigationConfiguration.forFoot.
     */
    private var navigationConfiguration: NavigationConfiguration? = null
    private var navigationViewConfiguration: NavigationViewConfiguration = NavigationViewConfiguration()

    /**
     * These defaults apply until start copies both policies from the NavigationViewConfiguration
     * it receives.
     */
    private var attractionClickPolicy: AttractionClickPolicy = AttractionClickPolicy.MoveToAttractionList
    private var attractionListClickPolicy: AttractionListClickPolicy = AttractionListClickPolicy.MoveCameraToAttraction

    /**
     * The last state of any kind passed to saveCameraState; it is compared against so the camera
     * info text appears only on a change.
     */
    private var anyLocationButtonState: UserLocationButtonState? = null
    /**
     * Holds only FOLLOW_LOCATION or FOLLOW_NAVIGATION states. resetNavigationCamera restores this
     * one and uses FOLLOW_NAVIGATION while it is null.
     */
    private var navigationLocationButtonState: UserLocationButtonState? = null

    /**
     * Handles to the timed info-text coroutines. A new request cancels the old one, so an earlier
     * 5 s delay cannot hide a newer text too soon.
     */
    private var soundInfoJob: Job? = null
    private var cameraInfoJob: Job? = null

    /**
     * Default until start runs. It is reused when addRouteBackToTheTrace restarts navigation.
     */
    var language: Language = Language.POLISH
        private set
    /**
     * How long hidePopupAfterTimeout waits. start overwrites it from the view configuration.
     */
    var arrivedAtAttractionsDelay: Duration = 8.seconds
        private set

    /**
     * Seeded from the engine's current status. It turns true only after start has installed a
     * Navigation, and false in closeNavigationModel.
     */
    protected val mutableIsNavigatingFlow: MutableStateFlow<Boolean> =
        MutableStateFlow(navigationEngineViewModel.isNavigating())

    val observeIsNavigating: StateFlow<Boolean> = mutableIsNavigatingFlow

    init {

        // Engine state is handed to NavigationStateCollector together with this view model, which
        // is how the view state follows the engine.
        launch {
            navigationEngineViewModel.stateFlow
                .collect(NavigationStateCollector(this@AppNavigationViewModel))
        }

        // Only a true value closes the service; false emissions are ignored.
        launch {
            navigationController.closeNavigationResult
                .collect { isClosed -> if (isClosed) closeService() }
        }

        // Each engine event maps to exactly one AppNavigationEvent and is sent as is. Events that
        // arrive while isNavigating() is false are dropped. The chain runs in scope through
        // launchIn rather than in a launched coroutine.
        navigationEngineViewModel.eventFlow
            .filter { isNavigating() }
            .onEach {
                // This when is used as an expression and has no else branch, so every event type
                // needs its own branch here.
                when (it) {
                    is NavigationViewEvent.LocalPush -> AppNavigationEvent.LocalPush(it.texts)
                    is NavigationViewEvent.PlaySound -> AppNavigationEvent.PlaySound(it.type)
                    is NavigationViewEvent.ShowArrivedAtAttractions -> AppNavigationEvent.ShowArrivedAtAttractions(it.attractions)
                    is NavigationViewEvent.VoiceAssistantMessage -> AppNavigationEvent.VoiceAssistantMessage(it.texts)
                    NavigationViewEvent.ShowGoingBackwards -> AppNavigationEvent.ShowGoingBackwards
                }.let {
                    sendEvent(it)
                }
            }
            .launchIn(scope)
    }

    val currentNavigation: Navigation?
        get() = navigationEngineViewModel.currentNavigation

    /**
     * The off-route limit of the active navigation's configuration. It is 50 m when there is no
     * navigation or any link in the chain is null.
     */
    val outOfRouteDistance: Distance
        get() = navigationEngineViewModel.currentNavigation
            ?.configuration
            ?.onOffRouteConfiguration
            ?.outOfRouteLimit
            ?: 50.meters

    fun isNavigating(): Boolean {
        return navigationEngineViewModel.isNavigating()
    }

    /**
     * Finds the attraction in the current engine state. Only the Navigating state carries
     * attractions, so the click is ignored in the OutOfRoute or Finished state, when the state is
     * null, or when no attraction has this identifier.
     */
    fun onAttractionClick(
        identifier: String
    ) {
        val attractionOnRoute = (stateFlow.value.state ?: return)
            .let {
                when(it) {
                    is NavigationState.Navigating -> it.attractionsOnRoute.allAttractions
                    is NavigationState.OutOfRoute, NavigationState.Finished -> emptyList()
                }
            }
            .firstOrNull { it.attraction.identifier == identifier }
            ?: return

        onAttractionClick(
            attractionOnRoute = attractionOnRoute
        )
    }

    /**
     * Behaviour depends on the policy taken from start: either switch the panel to ATTRACTIONS, or
     * send OpenAttractionDetail for this attraction.
     */
    fun onAttractionClick(
        attractionOnRoute: AttractionOnRoute
    ) {
        val context = this

        when(context.attractionClickPolicy) {
            AttractionClickPolicy.MoveToAttractionList -> {
                context.changeNavigationPanel(
                    panel = AppNavigationPanelState.ATTRACTIONS
                )
            }
            AttractionClickPolicy.OpenDetail -> {
                context.launch {
                    context.sendEvent(
                        event = AppNavigationEvent.OpenAttractionDetail(
                            attractionOnRoute = attractionOnRoute
                        )
                    )
                }
            }
        }
    }

    /**
     * Panel selection is published as a ButtonSelected result rather than as an event, so it goes
     * through the result flow.
     */
    fun changeNavigationPanel(
        panel: AppNavigationPanelState
    ) {
        val context = this
        context.launch {
            context.mutableResultFlow.emit(
                AppNavigationViewResult.ButtonSelected(
                    button = panel
                )
            )
        }
    }

    /**
     * Both voice toggles go through changeVoice, which saves the choice before announcing it.
     */
    fun enableVoice() {
        val context = this
        context.changeVoice(
            isEnabled = true
        )
    }

    fun disableVoice() {
        val context = this
        context.changeVoice(
            isEnabled = false
        )
    }

    fun showCloseDialog() {
        val context = this
        context.launch {
            context.sendEvent(
                event = AppNavigationEvent.ShowExitDialog
            )
        }
    }

    fun closeButtonInvoked() {
        val context = this
        context.launch {
            context.sendEvent(
                event = AppNavigationEvent.CloseInvoked
            )
        }
    }

    /**
     * The application focus flag is passed to the engine unchanged; setUnfocused passes false.
     */
    fun setFocused() {
        val context = this
        context.navigationEngineViewModel.setApplicationFocused(true)
    }

    fun setUnfocused() {
        val context = this
        context.navigationEngineViewModel.setApplicationFocused(false)
    }

    /**
     * Order inside the coroutine: save to storage first, so the initial state is right the next
     * time this view model is built; then emit the result; then show the timed info text.
     */
    private fun changeVoice(
        isEnabled: Boolean
    ) {
        val context = this
        context.launch {
            context.userNavigationViewStorage.changeSoundSettings(
                enabled = isEnabled
            )

            context.mutableResultFlow.emit(
                AppNavigationViewResult.VoiceEnabledChange(
                    enabled = isEnabled
                )
            )
            context.showSoundInfo(isEnabled)
        }
    }

    /**
     * Shows the sound info text and hides it 5 s later. Cancelling the previous job lets a quick
     * second toggle keep its text for a full 5 s.
     */
    private fun showSoundInfo(
        soundEnabled: Boolean
    ) {
        val context = this
        soundInfoJob?.cancel()
        soundInfoJob = context.launch {
            context.sendEvent(
                event = AppNavigationEvent.ShowSoundInfoText(
                    soundEnabled = soundEnabled
                )
            )

            delay(5000L)

            context.sendEvent(AppNavigationEvent.HideSoundInfoText)
        }
    }

    val route: RouteForNavigation?
        get() = routeForNavigation

    /**
     * The engine receives the location at once, on the caller's thread. The NewLocation result is
     * emitted afterwards in a launched coroutine.
     */
    internal fun newLocation(
        locationState: LocationState
    ) {
        navigationEngineViewModel.newLocationState(
            newLocationState = locationState
        )

        launch {
            sendResult(AppNavigationViewResult.NewLocation(locationState))
        }

    }

    fun moveToPosition(
        position: LatLngAlt
    ) {
        launch {
            sendEvent(
                event = AppNavigationEvent.MoveToPosition(
                    position = position
                )
            )
        }
    }

    /**
     * Asks the UI to route back to the current trace. The target is the point of the trace closest
     * to the last cached successful location. A missing profile, route, successful location or
     * closest point ends with CannotFindNewRoute instead.
     */
    fun findNewRouteToTheEnd(): Job {
        val context = this
        return launch {
            val profile = context.routingProfile
            val currentRoute = context.routeForNavigation?.trace
            val lastLocation = (LocationFacade.getLastCachedLocation() as? LocationState.Success)
                ?.location
                ?.position

            if(profile == null || currentRoute == null || lastLocation == null) {
                context.cannotFindNewRoute()
                return@launch
            }

            // Using the closest point on the trace as the end means the route found leads back
            // onto the existing route.
            val currentPerpendicularPoint = currentRoute.findClosestPoint(lastLocation)
            if(currentPerpendicularPoint == null) {
                context.cannotFindNewRoute()
                return@launch
            }

            context.sendEvent(
                event = AppNavigationEvent.FindRouteBack(
                    routingProfile = profile,
                    end = currentPerpendicularPoint,
                )
            )
        }
    }

    fun cannotFindNewRoute(): Job {
        val context = this
        return launch {
            context.sendEvent(AppNavigationEvent.CannotFindNewRoute)
        }
    }

    // Cuts the found trace right after its first point lying within 5 m of the full route.
    private fun trimBackRoute(foundNewTrace: List<LatLngAlt>, fullRoute: List<LatLngAlt>): List<LatLngAlt> {

        // Despite its name, this collects the indexes of found-trace points within 5 m of the full
        // route, measured to the perpendicular point on the nearest segment, and keeps only the
        // smallest. Points with no nearest segment or no perpendicular point are skipped.
        val indexesOutOfRoute = buildList<Int> {
            foundNewTrace.forEachIndexed { index, latLng ->
                val closestPoint = fullRoute
                    .findClosestSegment(latLng)
                    ?.calculatePerpendicularPoint(latLng)
                val distance = closestPoint?.distanceToPoint(latLng)
                if (distance != null && distance < 5.meters)
                    add(index)
            }
        }.minOrNull()


        // Example: a 6-point trace whose first close point is index 3 gives toIndex 4, which keeps
        // points 0 to 3. If no point is close, or only the last one is, the whole trace is kept.
        return foundNewTrace.subList(
            fromIndex = 0,
            toIndex = if (indexesOutOfRoute != null && indexesOutOfRoute + 1 < foundNewTrace.size)
                indexesOutOfRoute + 1
            else foundNewTrace.size
        )
    }

    /**
     * Joins a found route back onto the rest of the current route and restarts navigation with the
     * merged result on Dispatchers.Default.
     */
    fun addRouteBackToTheTrace(newRouteForNavigation: RouteForNavigation): Job {
        val context = this
        return launch(context = Dispatchers.Default) {
            // Without a current route there is nothing to join onto, so the call silently does
            // nothing.
            val currentRoute = context.routeForNavigation ?: return@launch

            // Any exception ends with CannotFindNewRoute. For example, last() throws when the new
            // trace is empty and the trimmed list is therefore empty.
            try {
                val routeBackTrimmed =
                    trimBackRoute(newRouteForNavigation.trace, currentRoute.trace)

                val routeBackEndPoint = routeBackTrimmed.last()

                // The current-route segment nearest the join point. Its index + 1 is where the
                // remainder of the current route starts, clamped to stay inside the trace.
                // Example: a 10-point trace with segment index 4 continues from point 5. With no
                // segment, the index is 0, so the remainder starts at 1 when the trace has more
                // than one point.
                val currentRouteSegment =
                    currentRoute.trace.findClosestSegment(routeBackEndPoint)

                val nextIndexOnRoute = (currentRouteSegment?.index ?: 0)
                    .let { if (it + 1 < currentRoute.trace.size) it + 1 else it }

                val currentRouteConnection = currentRoute.trace
                    .subList(nextIndexOnRoute, currentRoute.trace.size)

                // The join point's projection onto that segment is placed between the trimmed
                // route back and the remainder, with the segment start's altitude, so the merged
                // trace joins the original route on the route itself. If either value is null,
                // nothing is inserted.
                val perpendicularPoint = currentRouteSegment
                    ?.calculatePerpendicularPointOnSegment(routeBackEndPoint)

                val centerPointValue = if (currentRouteSegment != null && perpendicularPoint != null) {
                    listOf(
                        LatLngAlt.create(
                            latLng = perpendicularPoint,
                            altitude = currentRouteSegment.start.altitude
                        )
                    )
                } else emptyList()

                val updatedTrace = routeBackTrimmed +
                        centerPointValue +
                        currentRouteConnection

                // Attractions from both routes are concatenated. The route back's Finish
                // instructions are removed, so only the current route's finish remains.
                val updatedAttractions = newRouteForNavigation
                    .attractions +
                        currentRoute.attractions

                val updatedInstructions = newRouteForNavigation
                    .instructions.filter { it !is NavigationInstruction.Finish } +
                        currentRoute.instructions

                val newRouteForNavigation = RouteForNavigation(
                    trace = updatedTrace,
                    attractions = updatedAttractions,
                    instructions = updatedInstructions
                )

                // Restarting goes through start with the stored settings. The fallbacks apply only
                // if start never ran with those values.
                context.start(
                    routeForNavigation = newRouteForNavigation,
                    routingProfile = context.routingProfile ?: RoutingProfile.FOOT,
                    canRouteBeReversed = context.canRouteBeReversed,
                    navigationConfiguration = context.navigationConfiguration ?: NavigationConfiguration.forFoot,
                    language = context.language,
                    navigationViewConfiguration = context.navigationViewConfiguration,
                )
            } catch (e: Exception) {
                context.sendEvent(AppNavigationEvent.CannotFindNewRoute)
            }
        }
    }

    /**
     * Reverses the current trace and installs a fresh Navigation for it on Dispatchers.Default.
     * Attractions are kept through copy. Unlike start, it does not emit isNavigating, send events
     * or re-subscribe to location. It does nothing while the configuration or route is null.
     */
    fun reverseRoute(): Job {
        val context = this
        return launch(context = Dispatchers.Default) {

            val navigationConfiguration = context.navigationConfiguration
                ?: return@launch

            val routeForNavigation = context.routeForNavigation
                ?: return@launch

            val reversedTrace = routeForNavigation
                .trace
                .reversed()

            // The instructions are regenerated from the reversed trace because the old ones
            // describe the opposite direction.
            val instructions = reversedTrace.generateNavigationInstructions(
                configuration = navigationConfiguration,
                resources = context.navigationEngineResources
            )

            val updatedRouteForNavigation= routeForNavigation.copy(
                trace = reversedTrace,
                instructions = instructions,
            )

            // Stored before the engine gets the new navigation, so later route-back merges build
            // on the reversed trace.
            context.routeForNavigation = updatedRouteForNavigation

            val navigation = Navigation(
                routeForNavigation = updatedRouteForNavigation,
                configuration = navigationConfiguration,
                clock = Clock.System
            )

            context.navigationEngineViewModel.setNavigation(
                navigation = navigation
            )
        }
    }

    /**
     * Stores all settings, publishes InitConfiguration, then on Dispatchers.Default installs a new
     * Navigation, logs timings, marks navigation active, initialises the camera, replays the
     * cached location, subscribes to location updates and checks the notification permission.
     */
    fun start(
        routeForNavigation: RouteForNavigation,
        routingProfile: RoutingProfile,
        canRouteBeReversed: Boolean,
        navigationConfiguration: NavigationConfiguration,
        language: Language,
        navigationViewConfiguration: NavigationViewConfiguration = NavigationViewConfiguration(),
    ) {

        // The fields are set synchronously before any coroutine starts, so a route-dependent call
        // made right after start already sees the new values.
        this.language = language
        this.routeForNavigation = routeForNavigation
        this.routingProfile = routingProfile
        this.canRouteBeReversed = canRouteBeReversed
        this.navigationConfiguration = navigationConfiguration
        this.navigationViewConfiguration = navigationViewConfiguration
        this.arrivedAtAttractionsDelay = navigationViewConfiguration.arrivedAtAttractionsDelay
        this.attractionClickPolicy = navigationViewConfiguration.attractionClickPolicy
        this.attractionListClickPolicy = navigationViewConfiguration.attractionListClickPolicy

        val context = this

        context.launch {
            context
                .sendResult(AppNavigationViewResult.InitConfiguration(
                    findingNewRouteEnabled = navigationViewConfiguration
                        .findingNewRouteEnabled
                ))
        }

        context.launch(context = Dispatchers.Default) {

            // Two intervals are logged, building the Navigation and calling setNavigation, plus
            // the total from the monotonic mark. For example: 1) 120 ms, 2) 30 ms, total about 150
            // ms.
            val startTime = TimeSource.Monotonic.markNow()
            val startInstant = Clock.System.now()
            val navigation = Navigation(
                routeForNavigation = routeForNavigation,
                configuration = navigationConfiguration,
                clock = Clock.System
            )
            val middleInstant = Clock.System.now()
            context.navigationEngineViewModel.setNavigation(
                navigation = navigation
            )
            val endInstant = Clock.System.now()
            NavigationViewLogger.sendLog(
                log = "Settings times: 1) ${(middleInstant-startInstant).inWholeMilliseconds} ms, " +
                        "2) ${(endInstant-middleInstant).inWholeMilliseconds} ms"
            )
            NavigationViewLogger.sendLog(
                log = "Navigation set with time: ${startTime.elapsedNow().inWholeMilliseconds} ms"
            )

            // Emitted only after the engine holds the new navigation, so observers never see true
            // before a navigation exists.
            context.mutableIsNavigatingFlow.emit(true)

            context.sendEvent(
                event = AppNavigationEvent.InitNavigationCamera(
                    isFollowNavigationCameraEnabled = context.userNavigationViewStorage.isFollowNavigationCameraEnabled
                )
            )

            // A cached successful location is replayed 1 s later, so the engine gets a position
            // without waiting for the first update.
            val lastLocation = LocationFacade.getLastCachedLocation() as? LocationState.Success
            if(lastLocation != null) {
                delay(1000L)
                context.newLocation(
                    lastLocation
                )
            }

            // Any earlier subscription is cancelled first, so a restart such as a route-back merge
            // does not leave two location observers. If navigation was cleared in the meantime, no
            // new subscription is made.
            context.navigationJob?.cancel()
            if (!context.isNavigating()) return@launch
            // Updates are requested at maximum accuracy with a 10 m distance setting, and each one
            // goes through newLocation.
            context.navigationJob = LocationFacade.observeLocation(
                locationRequest = LocationRequest(
                    requestAccuracy = LocationRequestAccuracy.MAX_ACCURACY,
                    requestDistance = 10.meters
                )
            ).onEach { locationState ->
                context.newLocation(locationState)
            }.launchIn(scope)

            // Only an explicit false shows the info; a null result shows nothing.
            val isNotificationGranted = context.permission.getNotificationPermission()
            if(isNotificationGranted == false) {
                context.sendEvent(
                    AppNavigationEvent.ShowNotificationPermissionRequiredInfo
                )
            }
        }
    }

    /**
     * The angle, which may be null, is passed on as a result without any change.
     */
    fun setNewDeviceOrientation(deviceOrientationAngle: Double?): Job {
        val context = this
        return launch {
            context.sendResult(
                result = AppNavigationViewResult.SetDeviceOrientationAngle(
                    deviceOrientationAngle = deviceOrientationAngle
                )
            )
        }
    }

    /**
     * Closes the popup after arrivedAtAttractionsDelay. Each call starts its own independent
     * timer.
     */
    fun hidePopupAfterTimeout() {
        val context = this
        context.launch {
            delay(context.arrivedAtAttractionsDelay.inWholeMilliseconds)

            context.closeAttractionPopup()

        }
    }

    fun closeAttractionPopup() {
        val context = this
        context.launch {
            context.sendEvent(
                event = AppNavigationEvent.HidePlacePopup
            )
        }
    }

    /**
     * Shows the reset button first, then sends the view state's full trace, or an empty list when
     * there is no route.
     */
    fun showFullRoute() {
        val context = this
        context.showResetCameraButton()
        context.launch {

            val route = (context.stateFlow
                .value
                .routeForNavigation
                )
                ?.trace ?: listOf()

            context.sendEvent(
                event = AppNavigationEvent.ShowFullRoute(
                    trace = route
                )
            )
        }
    }

    /**
     * Restores the last follow mode saved by saveCameraState.
     */
    fun resetNavigationCamera() {
        val context = this
        context.launch {

            context.sendEvent(
                event = AppNavigationEvent.ResetNavigationCamera(
                    userLocationButtonState = context.navigationLocationButtonState ?: UserLocationButtonState.FOLLOW_NAVIGATION
                )
            )
        }
    }

    fun showResetCameraButton() {
        val context = this
        context.launch {
            context.sendEvent(
                event = AppNavigationEvent.ShowResetCameraButton
            )
        }
    }

    fun hideResetCameraButton() {
        val context = this
        context.launch {
            context.sendEvent(
                event = AppNavigationEvent.HideResetCameraButton
            )
        }
    }

    /**
     * The navigation is cleared before CloseNavigation is sent, so the UI closes only after the
     * service and engine are stopped.
     */
    fun closeService() {
        val context = this
        context.launch {
            context.clearNavigation()

            context.sendEvent(
                event = AppNavigationEvent.CloseNavigation
            )
        }
    }

    /**
     * Stops the controller's service, then tears down the model state.
     */
    fun clearNavigation() {
        navigationController.closeService()

        closeNavigationModel()
    }

    /**
     * Cancels the location subscription, clears the engine navigation and marks navigation
     * inactive.
     */
    internal fun closeNavigationModel() {
        navigationJob?.cancel()

        navigationEngineViewModel.clearNavigation()

        launch {
            mutableIsNavigatingFlow.emit(false)
        }
    }

    /**
     * Location subscription created in start; replaced on every start and cancelled on close.
     */
    private var navigationJob: Job? = null

    /**
     * Clearing the view model only stops the controller's service.
     */
    override fun onCleared() {
        navigationController.closeService()
    }

    /**
     * Keeps the last follow mode for resetNavigationCamera and shows the info text when the state
     * changes. It also saves whether the camera follows navigation. Example: FOLLOW_LOCATION
     * updates both stored states and saves the follow flag as false.
     */
    fun saveCameraState(
        userLocationButtonState: UserLocationButtonState
    ) {
        val context = this

        if(userLocationButtonState == UserLocationButtonState.FOLLOW_LOCATION ||
            userLocationButtonState == UserLocationButtonState.FOLLOW_NAVIGATION
        ) {
            navigationLocationButtonState = userLocationButtonState
        }
        if(userLocationButtonState != anyLocationButtonState) {
            showCameraInfo(userLocationButtonState)
        }
        anyLocationButtonState = userLocationButtonState
        context.userNavigationViewStorage.changeIsFollowNavigationCamera(
            followNavigation = userLocationButtonState == UserLocationButtonState.FOLLOW_NAVIGATION
        )
    }

    /**
     * Same timed pattern as showSoundInfo: cancel the previous job, show the text, and hide it
     * after 5 s.
     */
    private fun showCameraInfo(
        userLocationButtonState: UserLocationButtonState
    ) {
        val context = this
        cameraInfoJob?.cancel()
        cameraInfoJob = context.launch {
            context.sendEvent(
                event = AppNavigationEvent.ShowCameraInfoText(
                    userLocationButtonState = userLocationButtonState
                )
            )

            delay(5000L)

            context.sendEvent(AppNavigationEvent.HideCameraInfoText)
        }
    }


    /**
     * Depends on the list policy from start: either move the camera to the attraction with the
     * reset button shown, or open its detail.
     */
    fun onAttractionListItemClick(
        attractionOnRoute: AttractionOnRoute,
    ): Job {
        val context = this
        return launch {
            when(context.attractionListClickPolicy) {
                AttractionListClickPolicy.MoveCameraToAttraction -> {
                    context.showResetCameraButton()
                    context.sendEvent(
                        event = AppNavigationEvent.MoveToAttraction(
                            attractionOnRoute = attractionOnRoute
                        )
                    )
                }
                AttractionListClickPolicy.OpenDetail -> {
                    context.sendEvent(
                        event = AppNavigationEvent.OpenAttractionDetail(
                            attractionOnRoute = attractionOnRoute
                        )
                    )
                }
            }

        }
    }


    /**
     * Sends ReleaseTextToSpeech after 5 s. Nothing cancels this timer.
     */
    fun releaseTextToSpeechAfterDelay() {
        val context = this
        context.launch {
            delay(5000L)
            context.sendEvent(event = AppNavigationEvent.ReleaseTextToSpeech)
        }
    }

    /**
     * True only when clicking an attraction opens its detail.
     */
    val showSeeMore: Boolean
        get() = attractionClickPolicy == AttractionClickPolicy.OpenDetail

}
