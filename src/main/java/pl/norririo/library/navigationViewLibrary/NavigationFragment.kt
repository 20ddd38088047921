/*
 * Drives the turn-by-turn navigation screen from a view model that is shared with the host
 * activity. Setup happens in onViewStateRestored. It collects the model's stateFlow twice: once to
 * update the top panel and once to render the location and navigation state through render and
 * renderNavigationState. It also splits the model's event stream three ways: isSound events go to
 * renderSoundEvent, isForHost events are left to the host, and all other events go to
 * resolveAndroidEvent. The keepScreenOn and speakNavigationFinished flags, together with
 * speechWidget, carry state between successive renders. speechWidget must be created before any of
 * the collectors run.
 */
package pl.norririo.library.navigationViewLibrary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.isLandscape
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.location.state.LocationState
import pl.norririo.library.navigation.viewState.AppNavigationEvent
import pl.norririo.library.navigation.viewState.AppNavigationViewState
import pl.norririo.library.navigationEngine.NavigationState
import pl.norririo.library.navigationEngine.viewModel.viewData.sound.SoundType
import pl.norririo.library.navigationViewLibrary.databinding.FragmentNavigationRouteBinding
import pl.norririo.library.navigationViewLibrary.dialog.ReverseRouteDialog
import pl.norririo.galmelia.coreAndroid.extensions.dontKeepScreenOn
import pl.norririo.galmelia.coreAndroid.extensions.keepScreenOn
import pl.norririo.library.navigationViewLibrary.service.NavigationService
import pl.norririo.library.navigationViewLibrary.sound.SoundWidget
import pl.norririo.library.navigationViewLibrary.sound.SpeechWidget
import pl.norririo.library.navigationViewLibrary.sound.playArrivedAtAttractionSound
import pl.norririo.library.navigationViewLibrary.sound.playAttractionCloseSound
import pl.norririo.library.navigationViewLibrary.sound.playBackOnRouteSound
import pl.norririo.library.presentationUtils.text.get
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.longToast
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView

/**
 * Holds no navigation logic of its own. Every user action is forwarded to viewModel.model, and
 * every screen change comes from its stateFlow or its events.
 */
class NavigationFragment : Fragment() {

    /**
     * Created on first access through lazyFragment, inflated with no parent container.
     * onCreateView returns this root, so every later use of binding refers to the same view tree.
     */
    internal val binding: FragmentNavigationRouteBinding by lazyFragment {
        FragmentNavigationRouteBinding.inflate(layoutInflater)
    }

    /**
     * Koin's sharedViewModel takes the instance from the hosting activity, so the host screen sees
     * the same model and the same event stream.
     */
    internal val viewModel: AndroidNavigationViewModel by sharedViewModel()

    /**
     * Set when FLAG-style screen-on is applied, so initScreenOn calls window.keepScreenOn only
     * once across the many Navigating renders. releaseScreenOn clears it.
     */
    private var keepScreenOn: Boolean = false
    /**
     * True means the "navigation finished" phrase has not been spoken yet. Navigating and
     * OutOfRoute set it back to true. Finished speaks the phrase and sets it to false, so repeated
     * Finished emissions stay silent.
     */
    private var speakNavigationFinished = true
    /**
     * Assigned in onViewStateRestored. It is read by both event handlers, by renderNavigationState
     * and by onDestroyView, and lateinit throws if any of them runs before that assignment.
     */
    private lateinit var speechWidget: SpeechWidget

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass result is ignored, because the view always comes from binding.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    /**
     * Runs each time the fragment's view is restored. A view recreated after onDestroyView
     * therefore gets a fresh SpeechWidget and fresh collectors bound to the new
     * viewLifecycleOwner.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        speechWidget = SpeechWidget()
        // The first two lambdas forward panel changes and attraction-list taps to the model. The
        // trailing lambda asks the model for a new route to the end.
        binding.navigationTopPanel.initView(lifecycleScope, { viewModel.model.changeNavigationPanel(it) }, { viewModel.model.onAttractionListItemClick(it) }) {
            viewModel.model.findNewRouteToTheEnd()
        }

        // Receives the same arrivedAtAttractionsDelay that paces the ShowArrivedAtAttractions
        // popup sequence in resolveAndroidEvent.
        binding.attractionView.initView(viewModel.model.arrivedAtAttractionsDelay) { viewModel.model.closeAttractionPopup() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.model.stateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    // The trace falls back to an empty list while the model has no current
                    // navigation or route.
                    binding.navigationTopPanel.setPanelState(
                        panelState = it.currentPanel,
                        trace = viewModel.model.currentNavigation?.routeForNavigation?.trace ?: emptyList()
                    )
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Excludes sound and host events, which leaves panel, popup, toast and camera-button
            // events for resolveAndroidEvent.
            viewModel.model.eventFlow { !it.isSound() && !it.isForHost() }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { event ->
                    resolveAndroidEvent(event)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.model.stateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    // The locale is rebuilt from the model's language code on every emission, so a
                    // language change takes effect on the next state.
                    val appLocale = Locale.forLanguageTag(viewModel.model.language.languageCode)
                    render(it, appLocale)
                }
        }
        // Unlike the flowWithLifecycle collectors, which pause below STARTED, this one keeps
        // running while the view lifecycle is at least CREATED. Sounds and voice messages
        // therefore still play when the fragment is stopped but its view exists.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.model.eventFlow { it.isSound() }.collect { event ->
                renderSoundEvent(event)
            }
        }
        binding.bottomStatusBar.onCloseClick { viewModel.model.closeButtonInvoked() }
        binding.bottomStatusBar.onShowRouteClick { viewModel.model.showFullRoute() }
        binding.bottomStatusBar.onReverseRouteClick {
            // Shown on childFragmentManager, so onAttachFragment sees the dialog and attaches the
            // confirm action.
            ReverseRouteDialog().show(childFragmentManager, "REVERSE_ROUTE_DIALOG")
        }
        binding.centerCamera.onClick { viewModel.model.resetNavigationCamera() }

        // Keep the panels and buttons clear of the system bars
        binding.root.setOnApplyWindowInsetsListener { _, insets ->
            val mainView = binding.navigationTopPanel.mainView
            val mainViewParams = mainView.layoutParams as ViewGroup.MarginLayoutParams
            mainViewParams.topMargin = insets.systemWindowInsetTop
            mainView.layoutParams = mainViewParams

            val turnBackInfo = binding.turnBackInfo
            val turnBackInfoParams = turnBackInfo.layoutParams as ViewGroup.MarginLayoutParams
            turnBackInfoParams.topMargin =
                if (!requireContext().isLandscape()) insets.systemWindowInsetTop + dip(200) else insets.systemWindowInsetTop + dip(
                    16
                )
            turnBackInfo.layoutParams = turnBackInfoParams

            val attractionView = binding.attractionView
            val attractionViewParams = attractionView.layoutParams as ViewGroup.MarginLayoutParams
            attractionViewParams.topMargin =
                if (!requireContext().isLandscape()) insets.systemWindowInsetTop + dip(200) else insets.systemWindowInsetTop + dip(
                    16
                )
            attractionView.layoutParams = attractionViewParams

            // The status bar's bottomMargin view acts as a spacer: its height is set to the bottom
            // system inset. For example, a 48 px navigation bar gives it a height of 48.
            val bottomMargin = binding.bottomStatusBar.bottomMargin
            val bottomMarginParams = bottomMargin.layoutParams
            bottomMarginParams.height = insets.systemWindowInsetBottom
            bottomMargin.layoutParams = bottomMarginParams

            // Only in landscape is the center-camera button lifted above the bottom inset. In
            // portrait its margin is left as laid out.
            if (requireContext().isLandscape()) {
                val centerCamera = binding.centerCamera
                val centerCameraParams = centerCamera.layoutParams as ViewGroup.MarginLayoutParams
                centerCameraParams.bottomMargin = insets.systemWindowInsetBottom + dip(16)
                centerCamera.layoutParams = centerCameraParams
            }
            insets
        }
        // Taps on the current instruction and on the next instruction both move the map to the
        // given position.
        binding.navigationTopPanel.addInstructionClickListener { viewModel.model.moveToPosition(it) }
        binding.navigationTopPanel.addNextInstructionClickListener { viewModel.model.moveToPosition(it) }
        // Hiding the banner is local only. The next ShowGoingBackwards event while the fragment is
        // resumed shows it again.
        binding.turnBackInfo.onClick {
            binding.turnBackInfo.hideView()
        }
    }

    override fun onResume() {
        super.onResume()
        // Tells the model the screen is in the foreground. onPause reverses this.
        viewModel.model.setFocused()
    }

    override fun onPause() {
        super.onPause()
        viewModel.model.setUnfocused()
    }


    /**
     * Runs for every child attach, including a ReverseRouteDialog restored after recreation, so
     * the confirm lambda is always set again on the current instance.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is ReverseRouteDialog) {
            childFragment.setOnConfirmClick {
                viewModel.model.reverseRoute()
            }
        }
    }

    /**
     * Of all the branches, only LocalPush, PlaySound and VoiceAssistantMessage do anything, and
     * these are exactly the types isSound accepts. LocalPush is only printed to standard output,
     * never shown.
     */
    private fun renderSoundEvent(viewEvent: AppNavigationEvent) {
        when (viewEvent) {
            is AppNavigationEvent.HidePlacePopup -> Unit
            is AppNavigationEvent.ShowArrivedAtAttractions -> Unit
            is AppNavigationEvent.ShowResetCameraButton -> Unit
            is AppNavigationEvent.HideResetCameraButton -> Unit
            is AppNavigationEvent.CloseNavigation -> Unit
            is AppNavigationEvent.LocalPush -> println("Local push ${viewEvent.texts.joinToString { it.get(requireContext()) }}")
            is AppNavigationEvent.ReleaseTextToSpeech -> Unit
            is AppNavigationEvent.FindRouteBack -> Unit
            is AppNavigationEvent.InitNavigationCamera -> Unit
            is AppNavigationEvent.ResetNavigationCamera -> Unit
            is AppNavigationEvent.NewUserLocation -> Unit
            is AppNavigationEvent.CannotFindNewRoute -> Unit
            is AppNavigationEvent.OpenAttractionDetail -> Unit
            is AppNavigationEvent.ShowFullRoute -> Unit
            is AppNavigationEvent.ShowExitDialog -> Unit
            is AppNavigationEvent.CloseInvoked -> Unit
            is AppNavigationEvent.ShowNotificationPermissionRequiredInfo -> Unit
            is AppNavigationEvent.MoveToAttraction -> Unit
            is AppNavigationEvent.HideCameraInfoText -> Unit
            is AppNavigationEvent.ShowCameraInfoText -> Unit
            is AppNavigationEvent.HideSoundInfoText -> Unit
            is AppNavigationEvent.ShowSoundInfoText -> Unit
            is AppNavigationEvent.MoveToPosition -> Unit
            is AppNavigationEvent.ShowGoingBackwards -> Unit
            is AppNavigationEvent.PlaySound -> {
                // Each SoundType maps to one top-level play function from the sound package.
                when (viewEvent.type) {
                    SoundType.ArrivedAtAttraction -> playArrivedAtAttractionSound()
                    SoundType.AttractionClose -> playAttractionCloseSound()
                    SoundType.BackOnRoute -> playBackOnRouteSound()
                }
            }

            is AppNavigationEvent.VoiceAssistantMessage -> {
                // joinToString uses ", " as its separator, so the texts "Turn left" and "in 100 m"
                // are spoken as "Turn left, in 100 m".
                val textToSpeak = viewEvent.texts.joinToString { text -> text.get(requireContext()) }
                speechWidget.speak(
                    requireContext(),
                    Locale.forLanguageTag(viewModel.model.language.languageCode),
                    textToSpeak
                )
            }
        }
    }

    /**
     * Handles the non-sound, non-host events. Branches set to Unit are events this fragment
     * ignores.
     */
    private fun resolveAndroidEvent(viewEvent: AppNavigationEvent) {
        when (viewEvent) {
            is AppNavigationEvent.HidePlacePopup -> binding.attractionView.hidePopup()
            is AppNavigationEvent.ShowResetCameraButton -> binding.centerCamera.showView()
            is AppNavigationEvent.HideResetCameraButton -> binding.centerCamera.hideView()
            is AppNavigationEvent.LocalPush -> Unit
            is AppNavigationEvent.ReleaseTextToSpeech -> speechWidget.releaseTextToSpeech()
            is AppNavigationEvent.FindRouteBack -> Unit
            is AppNavigationEvent.InitNavigationCamera -> Unit
            is AppNavigationEvent.ResetNavigationCamera -> Unit
            is AppNavigationEvent.NewUserLocation -> viewEvent.position?.let {
                binding.navigationTopPanel.onNewLocation(it)
            }

            is AppNavigationEvent.ShowFullRoute -> Unit
            is AppNavigationEvent.ShowExitDialog -> Unit
            is AppNavigationEvent.CloseNavigation -> Unit
            is AppNavigationEvent.CloseInvoked -> Unit
            is AppNavigationEvent.PlaySound -> Unit
            is AppNavigationEvent.VoiceAssistantMessage -> Unit
            is AppNavigationEvent.ShowNotificationPermissionRequiredInfo ->
                longToast(pl.norririo.library.translationsLibrary.R.string.notification_permission_denied)

            is AppNavigationEvent.MoveToAttraction -> Unit
            is AppNavigationEvent.HideCameraInfoText -> Unit
            is AppNavigationEvent.ShowCameraInfoText -> Unit
            is AppNavigationEvent.HideSoundInfoText -> Unit
            is AppNavigationEvent.ShowSoundInfoText -> Unit
            is AppNavigationEvent.MoveToPosition -> Unit
            is AppNavigationEvent.OpenAttractionDetail -> Unit

            is AppNavigationEvent.ShowArrivedAtAttractions -> {
                // Events that arrive while the fragment is not resumed are dropped, not queued, so
                // a stopped screen never replays these popups.
                if (isResumed) {
                    // Show the reached attractions one after another
                    lifecycleScope.launchWhenCreated {
                        viewEvent.attractions.forEach { attraction ->
                            viewModel.model.hidePopupAfterTimeout()
                            binding.attractionView.showPopup(
                                attractionOnRoute = attraction,
                                showSeeMore = viewModel.model.showSeeMore,
                                onClick = { viewModel.model.onAttractionClick(attraction) }
                            )
                            delay(viewModel.model.arrivedAtAttractionsDelay + 2.toDuration(DurationUnit.SECONDS))
                        }
                    }
                }
            }

            is AppNavigationEvent.ShowGoingBackwards -> {
                // Like the attraction popups, the turn-back banner is shown only while resumed.
                // Otherwise the event is lost.
                if (isResumed) {
                    binding.turnBackInfo.showView()
                }
            }

            is AppNavigationEvent.CannotFindNewRoute ->
                longToast(pl.norririo.library.translationsLibrary.R.string.cannot_find_route)
        }
    }

    /**
     * Only a Success location state with a non-null navigation state reaches
     * renderNavigationState. Success with a null state changes nothing. Disabled, NoLocation and
     * every other unmatched location state render as "no location".
     */
    internal fun render(
        navigationViewState: AppNavigationViewState,
        appLocale: Locale
    ) {
        when (navigationViewState.locationState) {
            is LocationState.Disabled ->
                renderNoLocation()

            is LocationState.NoPermission ->
                renderNoLocationPermission()

            is LocationState.NoLocation ->
                renderNoLocation()

            is LocationState.Success -> {
                navigationViewState.state?.let {
                    renderNavigationState(
                        it,
                        navigationViewState.findingNewRouteEnabled,
                        navigationViewState.deviceOrientationAngle,
                        appLocale
                    )
                }
            }

            else ->
                renderNoLocation()
        }
    }

    /**
     * Called on every Success emission, so the Navigating branch repeats for each state update.
     * Only the screen-on flag and the isRunning check stop it from redoing work. SoundWidget.start
     * and initTextToSpeech run every time.
     */
    private fun renderNavigationState(
        navigationState: NavigationState?,
        showRecalculateButton: Boolean,
        deviceOrientationAngle: Double?,
        region: Locale
    ) {
        when (navigationState) {
            is NavigationState.Navigating -> {
                SoundWidget.start(requireContext())
                initScreenOn()
                speakNavigationFinished = true
                speechWidget.initTextToSpeech(requireContext(), region)
                renderNavigating(navigationState)
                // The service is started only when it is not already running, and only after the
                // permission check inside a coroutine confirms location permission.
                if (!NavigationService.isRunning()) {
                    lifecycleScope.launchWhenCreated {
                        if (viewModel.hasLocationPermission()) {
                            NavigationService.startService(requireContext())
                        }
                    }
                }
            }

            is NavigationState.Finished -> {
                // Speaks the phrase once per finish. The releases below still run on every
                // Finished emission: delayed speech release, screen-on release, sound clearing and
                // stopping the service.
                if (speakNavigationFinished) {
                    val textToSpeak =
                        requireContext().getString(pl.norririo.library.treespotTranslationsLibrary.R.string.navigation_finished)

                    val appLocale = Locale.forLanguageTag(viewModel.model.language.languageCode)
                    speechWidget.speak(requireContext(), appLocale, textToSpeak)
                    speakNavigationFinished = false
                }
                // Releasing speech is left to the model after a delay, so the finished phrase
                // spoken just above is not cut off here.
                viewModel.model.releaseTextToSpeechAfterDelay()
                releaseScreenOn()
                renderNavigationFinished()
                SoundWidget.clear()
                NavigationService.stopService(requireContext())
            }

            is NavigationState.OutOfRoute -> {
                // Leaving the route re-arms the finished phrase, so reaching the end later speaks
                // it again.
                speakNavigationFinished = true
                renderOutOfRoute(navigationState, showRecalculateButton, deviceOrientationAngle)
            }

            // A null state leaves both panels as they are, but the reverse button is still
            // refreshed below.
            null -> Unit
        }
        // Runs after every navigation state, including null, so the reverse button always follows
        // the model's current canRouteBeReversed.
        prepareReverseButton()
    }

    /**
     * This and renderNoLocation differ only in the top panel message. Both disable the bottom bar.
     */
    private fun renderNoLocationPermission() {
        binding.navigationTopPanel.renderNoLocationPermission()
        binding.bottomStatusBar.renderPanelDisabled()
    }

    private fun renderNoLocation() {
        binding.navigationTopPanel.renderNoLocation()
        binding.bottomStatusBar.renderPanelDisabled()
    }

    private fun prepareReverseButton() {
        if (viewModel.model.canRouteBeReversed)
            binding.bottomStatusBar.showReverseRouteButton()
        else
            binding.bottomStatusBar.hideReverseRouteButton()
    }

    /**
     * The panel state is read from the model's current stateFlow value, not taken from the
     * rendered state, and the trace is empty when no route is loaded.
     */
    private fun renderNavigating(navigationState: NavigationState.Navigating) {
        binding.navigationTopPanel.renderNavigating(
            navigationState = navigationState,
            currentPanelState = viewModel.model.stateFlow.value.currentPanel,
            trace = viewModel.model.currentNavigation?.routeForNavigation?.trace
                ?: emptyList()
        )
        binding.bottomStatusBar.renderNavigating(navigationState)
    }

    /**
     * showRecalculateButton comes from findingNewRouteEnabled in the view state. The bottom bar
     * stays disabled while off the route.
     */
    private fun renderOutOfRoute(
        navigationState: NavigationState.OutOfRoute,
        showRecalculateButton: Boolean,
        deviceOrientationAngle: Double?
    ) {
        binding.navigationTopPanel.renderOutOfRoute(
            navigationState = navigationState,
            showRecalculateButton = showRecalculateButton,
            deviceOrientationAngle = deviceOrientationAngle
        )
        binding.bottomStatusBar.renderPanelDisabled()
    }

    private fun renderNavigationFinished() {
        binding.navigationTopPanel.renderNavigationFinished()
        binding.bottomStatusBar.renderNavigationFinished()
    }

    /**
     * Safe to call on every Navigating render, because the flag makes repeat calls no-ops until
     * releaseScreenOn resets it. If there is no activity, the flag is still set.
     */
    private fun initScreenOn() {
        if (!keepScreenOn) {
            activity?.window?.keepScreenOn()
            keepScreenOn = true
        }
    }

    /**
     * Unconditional. It runs on every Finished render whether or not the screen was kept on.
     */
    private fun releaseScreenOn() {
        activity?.window?.dontKeepScreenOn()
        keepScreenOn = false
    }

    /**
     * Stops sounds and speech when the view goes away. The next onViewStateRestored creates a new
     * SpeechWidget.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        SoundWidget.clear()
        speechWidget.releaseTextToSpeech()
    }
}

/**
 * The three event types routed to renderSoundEvent and excluded from resolveAndroidEvent.
 * LocalPush counts as sound, so it never reaches resolveAndroidEvent's branch for it.
 */
private fun AppNavigationEvent.isSound() = this is AppNavigationEvent.PlaySound ||
    this is AppNavigationEvent.VoiceAssistantMessage || this is AppNavigationEvent.LocalPush

/**
 * Closing navigation, the camera, the voice's info text and the way back off the route: the screen that hosts this
 * fragment (and its map) reads these events, the fragment leaves them.
 */
fun AppNavigationEvent.isForHost() = this is AppNavigationEvent.CloseInvoked ||
    this is AppNavigationEvent.ShowExitDialog || this is AppNavigationEvent.CloseNavigation ||
    this is AppNavigationEvent.InitNavigationCamera || this is AppNavigationEvent.ResetNavigationCamera ||
    this is AppNavigationEvent.ShowSoundInfoText || this is AppNavigationEvent.HideSoundInfoText ||
    this is AppNavigationEvent.FindRouteBack
