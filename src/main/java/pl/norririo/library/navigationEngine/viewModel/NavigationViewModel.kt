/*
 * Processes each location state in its own coroutine on Dispatchers.Default under a mutex and
 * publishes results through stateFlow and eventFlow. setNavigation and clearNavigation swap
 * currentNavigation and reset the view state, keeping only the last location state. Each update
 * runs navigation.newLocation, drops the result if the navigation changed meanwhile, writes the
 * state, then passes every alert to announce, which builds voice, sound, notification and UI
 * events.
 */
package pl.norririo.library.navigationEngine.viewModel

import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pl.norririo.library.location.state.LocationState
import pl.norririo.library.navigationEngine.Navigation
import pl.norririo.library.navigationEngine.alert.NavigationAlert
import pl.norririo.library.navigationEngine.pointOnRoute.Checkpoint
import pl.norririo.library.navigationEngine.pointOnRoute.attraction.AttractionOnRoute
import pl.norririo.library.navigationEngine.pointOnRoute.instruction.InstructionOnRoute
import pl.norririo.library.navigationEngine.translations.NavigationEngineResources
import pl.norririo.library.navigationEngine.viewModel.viewData.NavigationViewEvent
import pl.norririo.library.navigationEngine.viewModel.viewData.NavigationViewState
import pl.norririo.library.navigationEngine.viewModel.viewData.sound.SoundType
import pl.norririo.library.presentationUtils.text.Text

/**
 * Runs the navigation engine on the positions it is given: the state on the route after each one,
 * and the alerts the engine raises turned into what is said, played and shown. Positions are taken
 * one at a time, in the order they came.
 */
class NavigationViewModel(private val resources: NavigationEngineResources) {

    /**
     * SupervisorJob keeps one failed update from cancelling the scope, so later updates still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Held for the whole update, including the suspending newLocation, so two updates never run
     * the engine or write results at the same time.
     */
    private val mutex = Mutex()

    private val mutableStateFlow = MutableStateFlow(NavigationViewState())
    val stateFlow: StateFlow<NavigationViewState> = mutableStateFlow

    /**
     * No replay, so events sent while nobody collects are lost; the 64 extra slots absorb a slow
     * collector, and once full tryEmit returns false.
     */
    private val mutableEventFlow = MutableSharedFlow<NavigationViewEvent>(extraBufferCapacity = 64)
    val eventFlow: Flow<NavigationViewEvent> = mutableEventFlow

    /**
     * Volatile because setNavigation and clearNavigation write it while update coroutines on
     * Dispatchers.Default read it.
     */
    @Volatile
    var currentNavigation: Navigation? = null
        private set

    @Volatile
    private var isApplicationFocused = true

    fun isNavigating(): Boolean = currentNavigation != null

    fun setApplicationFocused(isFocused: Boolean) {
        isApplicationFocused = isFocused
    }

    fun setNavigation(navigation: Navigation) {
        currentNavigation = navigation
        // Replaces the whole state, so any navigation state of a previous route is dropped; only
        // locationState carries over.
        mutableStateFlow.update {
            NavigationViewState(routeForNavigation = navigation.routeForNavigation, locationState = it.locationState)
        }
        say(listOf(resources.navigationStarted))
    }

    fun clearNavigation() {
        currentNavigation = null
        // Keeps only locationState, so observers see no route and no navigation state.
        mutableStateFlow.update { NavigationViewState(locationState = it.locationState) }
    }

    fun newLocationState(newLocationState: LocationState) {
        scope.launch {
            mutex.withLock {
                val navigation = currentNavigation
                // Only a Success state yields a location; any other state gives null here.
                val location = (newLocationState as? LocationState.Success)?.location
                // Without a navigation or a location only locationState changes, and the last
                // navigation state stays in the view state.
                if (navigation == null || location == null) {
                    mutableStateFlow.update { it.copy(locationState = newLocationState) }
                    return@withLock
                }
                val result = navigation.newLocation(location)
                // A navigation replaced or cleared meanwhile does not report.
                if (navigation !== currentNavigation) return@withLock
                // Set directly rather than with update, since the whole state is rebuilt from this
                // result, the route and the given location state.
                mutableStateFlow.value = NavigationViewState(result.state, navigation.routeForNavigation, newLocationState)
                // Alerts go out after the state, in the order the engine listed them.
                result.alerts.forEach(::announce)
            }
        }
    }

    private fun announce(alert: NavigationAlert) {
        when (alert) {
            NavigationAlert.OutOfRoute -> say(listOf(resources.youAreOffTheRoad))
            NavigationAlert.BackOnRoute -> {
                // The sound is emitted before the voice message, so collectors receive it first.
                emit(NavigationViewEvent.PlaySound(SoundType.BackOnRoute))
                say(listOf(resources.backToTheRoad))
            }
            NavigationAlert.GoingBackwards -> emit(NavigationViewEvent.ShowGoingBackwards)
            is NavigationAlert.InstructionClose -> say(inDistance(alert.checkpoint) + alert.instruction.instruction.text)
            is NavigationAlert.InstructionsClose -> say(inDistance(alert.checkpoint) + instructionsText(alert.pointsAndRelated))
            is NavigationAlert.ArrivedAtInstruction -> say(alert.instruction.instruction.text)
            is NavigationAlert.ArrivedAtInstructions -> say(instructionsText(alert.pointsAndRelated))
            is NavigationAlert.AttractionClose -> {
                emit(NavigationViewEvent.PlaySound(SoundType.AttractionClose))
                say(inDistance(alert.checkpoint) + alert.attraction.attraction.name)
            }
            is NavigationAlert.AttractionsClose -> {
                emit(NavigationViewEvent.PlaySound(SoundType.AttractionClose))
                // A group of close attractions is spoken with the generic attractions text instead
                // of their names.
                say(inDistance(alert.checkpoint) + resources.attractions)
            }
            is NavigationAlert.ArrivedAtAttraction -> arrivedAt(listOf(alert.attraction))
            is NavigationAlert.ArrivedAtAttractions -> arrivedAt(alert.pointsAndRelated)
        }
    }

    /**
     * Shared by single and grouped arrivals: one sound, one UI event listing all attractions, then
     * arrivedTo followed by every name.
     */
    private fun arrivedAt(attractions: List<AttractionOnRoute>) {
        emit(NavigationViewEvent.PlaySound(SoundType.ArrivedAtAttraction))
        emit(NavigationViewEvent.ShowArrivedAtAttractions(attractions))
        say(listOf(resources.arrivedTo) + attractions.map { it.attraction.name })
    }

    /**
     * Rounds to whole meters: a 99.6 m checkpoint limit is spoken as "100 m".
     */
    private fun inDistance(checkpoint: Checkpoint): List<Text> =
        listOf(resources.navigationIn, Text.Raw("${checkpoint.distance.inMeters.roundToInt()} m"))

    /** The first instruction, then each one close after it. */
    private fun instructionsText(instructions: List<InstructionOnRoute>): List<Text> =
        instructions.flatMapIndexed { index, instruction ->
            (if (index > 0) listOf(resources.then) else emptyList()) + instruction.instruction.text
        }

    /** Spoken, and shown as a notification while the app is in the background. */
    private fun say(texts: List<Text>) {
        emit(NavigationViewEvent.VoiceAssistantMessage(texts))
        // Same texts as the voice message, added only while the app is unfocused.
        if (!isApplicationFocused) emit(NavigationViewEvent.LocalPush(texts))
    }

    private fun emit(event: NavigationViewEvent) {
        // tryEmit never suspends, so announce and say work outside a coroutine; its Boolean result
        // is ignored.
        mutableEventFlow.tryEmit(event)
    }
}
