/*
 * Drives the on-screen navigation UI from a shared NavigationViewModel and sends user actions to
 * the host activity through NavigationPort and NavigationFragmentStatePort. onViewStateRestored
 * wires every observer and click listener to the current view, and renderView redraws the command
 * pager, indicators and bottom panel for each view state. Navigation start and finish events
 * create or release the TextToSpeech engine and start or stop NavigationService. The engine itself
 * only exists after the check-data activity reports a pass in onActivityResult; until then spoken
 * commands are skipped. The adapter, engine and pager callback live in fields that outlive a
 * single view.
 */
package pl.norririo.galmelia.trips.detail.navigation

import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import kotlin.time.ExperimentalTime
import kotlin.time.seconds
import java.util.Locale
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.ParentActivityDelegate
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.navigationViewLibrary.NavigationViewBinder
import pl.norririo.library.navigationViewLibrary.NavigationViewModel
import pl.norririo.library.navigationViewLibrary.NavigationPort
import pl.norririo.library.navigationViewLibrary.generateTextToSpeech
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.library.navigationViewLibrary.pager.NavigationAdapter
import pl.norririo.library.navigationViewLibrary.pager.NavigationViewHolderManager
import pl.norririo.library.navigationViewLibrary.viewData.CameraState
import pl.norririo.library.navigationViewLibrary.viewData.NavigationStatusViewEffect
import pl.norririo.library.navigationViewLibrary.viewData.NavigationViewState
import pl.norririo.library.viewUtilsLibrary.compoundClick
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.coreAndroid.viewPager.indicator.IndicatorView
import pl.norririo.galmelia.trips.R
import pl.norririo.galmelia.trips.detail.navigation.foregroundService.NavigationService

class NavigationFragment : Fragment(R.layout.fragment_navigation),
    InsetsProvider<NavigationViewInsets> {

    /**
     * Attached to navigation_layout and observed in prepareInsets, where inset values become
     * margins on the pager and the reset-camera icon.
     */
    override val insetsLiveData = NavigationViewInsets()

    private val navigationPort: NavigationPort by ParentActivityDelegate()
    private val navigationFragmentStatePort: NavigationFragmentStatePort by ParentActivityDelegate()
    private val navigationViewModel: NavigationViewModel by sharedViewModel()

    /**
     * Created once per fragment instance, so it survives view recreation and is set on the new
     * pager each time onViewStateRestored runs.
     */
    private val adapter = NavigationAdapter(NavigationViewHolderManager())

    /**
     * Request code that onActivityResult compares against to recognise the result of the TTS data
     * check started in initTextToSpeech.
     */
    private val checkTTSData = 12302
    /**
     * Stays null until the data check passes; every use is a safe call, so speech is silently
     * skipped while it is null.
     */
    private var textToSpeech: TextToSpeech? = null
    /**
     * Remembered so renderView can unregister the previous callback before adding a new one;
     * without this each render would add another callback and onPageSelected would run once per
     * earlier render.
     */
    private var registeredPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    @OptIn(ExperimentalTime::class)
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        prepareInsets()
        requireView().findViewById<ViewPager2>(R.id.commands_pager).adapter = adapter

        // The clicked position is looked up in the latest view state; getOrNull turns a position
        // past the end of the list into a null landmark for the port.
        adapter.setOnViewClicked { _, position, _ ->
            val poi: Landmark? = navigationViewModel.viewStateData.value?.commands?.getOrNull(position)?.poi
            navigationPort.onCurrentCommandSelected(poi)
        }

        navigationViewModel.viewStateData.observeSkipNull(viewLifecycleOwner) { renderView(it) }
        // Each emission replaces the sound button's click listener with the opposite action, so
        // one button toggles: when sound is true the icon shows volume on and a click disables
        // sound.
        navigationViewModel.soundEnabledLiveData.observeSkipNull(viewLifecycleOwner) { sound ->
            if (sound) {
                requireView().findViewById<ImageView>(R.id.sound_icon).setImageResource(R.drawable.ic_volume_on)
                requireView().findViewById<View>(R.id.sound).onClick {
                    navigationViewModel.disableSound()
                }
            } else {
                requireView().findViewById<ImageView>(R.id.sound_icon).setImageResource(R.drawable.ic_volume_off)
                requireView().findViewById<View>(R.id.sound).onClick {
                    navigationViewModel.enableSound()
                }
            }
        }
        // Works like the sound toggle, and also tells the state port, shows or hides the pager and
        // indicator, and swaps the label and icon between hide and show.
        navigationViewModel.panelStateLiveData.observeSkipNull(viewLifecycleOwner) { panelShown ->
            if (panelShown) {
                requireView().findViewById<ImageView>(R.id.hide_top_panel_icon).setImageResource(R.drawable.ic_hide)
                requireView().findViewById<TextView>(R.id.hide_top_panel).text = getString(R.string.hide_top_panel)
                navigationFragmentStatePort.topPanelShown()
                requireView().findViewById<ViewPager2>(R.id.commands_pager).showView()
                requireView().findViewById<IndicatorView>(R.id.indicator_layout).showView()
                requireView().findViewById<View>(R.id.hide_top_panel).onClick {
                    navigationViewModel.hideTopPanel()
                }
            } else {
                requireView().findViewById<ImageView>(R.id.hide_top_panel_icon).setImageResource(R.drawable.ic_show)
                requireView().findViewById<TextView>(R.id.hide_top_panel).text = getString(R.string.show_top_panel)
                navigationFragmentStatePort.topPanelHidden()
                requireView().findViewById<ViewPager2>(R.id.commands_pager).hideView()
                requireView().findViewById<IndicatorView>(R.id.indicator_layout).hideView()
                requireView().findViewById<View>(R.id.hide_top_panel).onClick {
                    navigationViewModel.showTopPanel()
                }
            }
        }
        // The recenter button is visible only while navigating with the camera in the Normal
        // state; in the Navigation state, or when not navigating, it is hidden.
        navigationViewModel.cameraStateLiveData.observeSkipNull(viewLifecycleOwner) { cameraState ->
            if (navigationViewModel.isNavigating()) {
                when (cameraState) {
                    CameraState.Normal -> requireView().findViewById<MaterialButton>(R.id.recenter_button).showView()
                    CameraState.Navigation -> requireView().findViewById<MaterialButton>(R.id.recenter_button).hideView()
                }
            } else {
                requireView().findViewById<MaterialButton>(R.id.recenter_button).hideView()
            }
        }
        requireView().findViewById<MaterialButton>(R.id.recenter_button).onClick {
            navigationPort.resetCamera()
        }
        // This is tied to the view's lifecycle, so collection stops when the view is destroyed and
        // starts again with the recreated view.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            navigationViewModel.textToSpeechFlow.collect {
                // Chosen by priority: a pending next command wins over out-of-route, which wins
                // over finished; with none of these an empty string is queued.
                val text =
                    when {
                        it.nextCommand != null -> it.nextCommand!!.generateTextToSpeech(requireContext())
                        it.isOutOfRoute -> requireContext().getString(R.string.you_are_out_of_route)
                        it.isFinished -> requireContext().getString(R.string.end_of_the_route)
                        else -> ""
                    }
                // QUEUE_ADD appends to the engine's queue instead of cutting off an announcement
                // already playing; each utterance gets a fresh random UUID as its id.
                textToSpeech?.speak(text, TextToSpeech.QUEUE_ADD, null, UUID.randomUUID().toString())
                // Queues two seconds (2000 ms) of silence after every utterance, so back-to-back
                // announcements are separated by a pause.
                textToSpeech?.playSilentUtterance(2.seconds.toLongMilliseconds(), TextToSpeech.QUEUE_ADD, UUID.randomUUID().toString())
            }
        }
        // Started starts the TTS data check, shows the navigation layout and starts the foreground
        // service; Finished releases the engine, hides the layout, reports completion to the state
        // port and stops the service.
        navigationViewModel.navigationStateEvent.observeEvent(viewLifecycleOwner) { effect ->
            when (effect) {
                NavigationStatusViewEffect.NavigationStarted -> {
                    initTextToSpeech()
                    showNavigation()
                    NavigationService.startService(requireContext())
                }
                NavigationStatusViewEffect.NavigationFinished -> {
                    releaseTextToSpeech()
                    hideNavigation()
                    navigationFragmentStatePort.navigationFinished()
                    NavigationService.stopService(requireContext())
                }
            }
        }
        requireView().findViewById<View>(R.id.close).onClick { navigationViewModel.stop() }
        requireView().findViewById<View>(R.id.reverse_trip).onClick {
            navigationPort.reverseTrip(navigationViewModel.navigationType)
        }
        // Image and label form one click target. The type is stored in the view model before the
        // port is told, so a later reverseTrip reads the newly chosen type.
        arrayOf(
            requireView().findViewById<View>(R.id.image_walk),
            requireView().findViewById<View>(R.id.text_walk)
        ).compoundClick {
            navigationViewModel.navigationType = NavigationTypes.foot
            navigationPort.newNavigationType(NavigationTypes.foot)
        }
        arrayOf(
            requireView().findViewById<View>(R.id.image_bike),
            requireView().findViewById<View>(R.id.text_bike)
        ).compoundClick {
            navigationViewModel.navigationType = NavigationTypes.bike
            navigationPort.newNavigationType(NavigationTypes.bike)
        }
        arrayOf(
            requireView().findViewById<View>(R.id.image_car),
            requireView().findViewById<View>(R.id.text_car)
        ).compoundClick {
            navigationViewModel.navigationType = NavigationTypes.car
            navigationPort.newNavigationType(NavigationTypes.car)
        }
        // After zooming or resetting the camera the bottom sheet is collapsed so the map is
        // visible.
        arrayOf(
            requireView().findViewById<View>(R.id.zoom_out_icon),
            requireView().findViewById<View>(R.id.zoom_out)
        ).compoundClick {
            navigationPort.zoomOutMap()
            collapsePanel()
        }
        arrayOf(
            requireView().findViewById<View>(R.id.reset_camera_icon),
            requireView().findViewById<View>(R.id.reset_camera)
        ).compoundClick {
            navigationPort.resetCamera()
            collapsePanel()
        }
        // Reports the top panel as hidden at the end of setup; the panel-state observer and
        // renderView can later report it shown.
        navigationFragmentStatePort.topPanelHidden()
    }

    /**
     * BottomSheetBehavior.from throws IllegalArgumentException if the sliding view does not carry
     * a bottom sheet behavior in a CoordinatorLayout.
     */
    private fun collapsePanel() {
        BottomSheetBehavior.from(requireView().findViewById<ConstraintLayout>(R.id.sliding)).apply {
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Only launches the engine's check-data activity; the engine is built later in
     * onActivityResult. If no activity handles the intent, the thrown exception is caught and the
     * user sees a toast instead.
     */
    private fun initTextToSpeech() {
        try {
            val checkIntent = Intent()
            checkIntent.action = TextToSpeech.Engine.ACTION_CHECK_TTS_DATA
            startActivityForResult(checkIntent, checkTTSData)
        } catch (error: Throwable) {
            toast(R.string.speech_generation_function_unavailable_on_your_device)
        }
    }

    /**
     * A pass creates the engine; any other result, including a cancel, tries to open the
     * install-data activity and leaves textToSpeech null, so nothing is spoken for this
     * navigation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == checkTTSData) {
            when (resultCode) {
                TextToSpeech.Engine.CHECK_VOICE_DATA_PASS -> {
                    val locale = Locale.getDefault()
                    // The init listener ignores its status argument and sets the default locale's
                    // language; the safe call does nothing if the listener runs while textToSpeech
                    // is still null.
                    textToSpeech = TextToSpeech(context) {
                        textToSpeech?.language = Locale.forLanguageTag(locale.toLanguageTag())
                    }
                }
                else -> try {
                    val installIntent = Intent()
                    installIntent.action = TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA
                    startActivity(installIntent)
                } catch (error: Throwable) {
                    toast(R.string.speech_generation_function_unavailable_on_your_device)
                }
            }
        }
    }

    /**
     * Nulls the field after shutdown, so repeated calls from the Finished event and onDestroy are
     * harmless.
     */
    private fun releaseTextToSpeech() {
        textToSpeech?.shutdown()
        textToSpeech = null
    }

    /**
     * Released in onDestroy rather than onDestroyView, so an engine created for a running
     * navigation lives on across view recreation while this fragment instance exists.
     */
    override fun onDestroy() {
        releaseTextToSpeech()
        super.onDestroy()
    }

    /**
     * The pager's top margin is the top inset plus dip(8): with a top inset of 63 and dip(8) of 21
     * it becomes 84. The reset-camera icon's bottom margin equals the bottom inset.
     */
    private fun prepareInsets() {
        insetsLiveData.listenForInsets(requireView().findViewById<CoordinatorLayout>(R.id.navigation_layout))
        // Observed with the view lifecycle owner as owner.
        insetsLiveData.observeSkipNull(viewLifecycleOwner) {
            requireView().findViewById<ViewPager2>(R.id.commands_pager).updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = it.systemWindowInsetTop + dip(8)
            }
            requireView().findViewById<ImageView>(R.id.reset_camera_icon).updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = it.systemWindowInsetBottom
            }
        }
    }

    /**
     * Only shows navigation, never hides it; hiding happens through the Finished event. The pager,
     * indicator and hide-panel toggle depend on whether commands exist, and then every call pushes
     * landmarks to the port and rebinds all bottom panel fields.
     */
    fun renderView(viewState: NavigationViewState) {
        if (viewState.isNavigating) {
            showNavigation()
        }
        if (viewState.commands.isNotEmpty()) {
            requireView().findViewById<ImageView>(R.id.hide_top_panel_icon).showView()
            requireView().findViewById<TextView>(R.id.hide_top_panel).showView()
            // A null panel state counts as hidden, so the pager stays hidden until the view model
            // reports it shown.
            if (navigationViewModel.panelStateLiveData.value == true) {
                navigationFragmentStatePort.topPanelShown()
                requireView().findViewById<ViewPager2>(R.id.commands_pager).showView()
                // Dots appear only for several pages: three commands give three dots, while a
                // single command hides the indicator.
                if (viewState.commands.size > 1) {
                    createAndShowIndicators(viewState.commands.size)
                } else {
                    requireView().findViewById<IndicatorView>(R.id.indicator_layout).hideView()
                }
            }
            adapter.onNewData(viewState.commands)
            // A full refresh, so every visible page rebinds to the new command list.
            adapter.notifyDataSetChanged()
            // Reads the command list from the view model when a page is selected, not from this
            // viewState, so the landmark always matches the latest data.
            val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val poi: Landmark? = navigationViewModel.viewStateData.value?.commands?.getOrNull(position)?.poi
                    navigationPort.onCurrentCommandSelected(poi)
                    requireView().findViewById<IndicatorView>(R.id.indicator_layout).select(position)
                }
            }
            registeredPageChangeCallback?.let {
                requireView().findViewById<ViewPager2>(R.id.commands_pager).unregisterOnPageChangeCallback(it)
            }
            registeredPageChangeCallback = pageChangeCallback
            requireView().findViewById<ViewPager2>(R.id.commands_pager)
                .registerOnPageChangeCallback(pageChangeCallback)
        } else {
            navigationFragmentStatePort.topPanelHidden()
            requireView().findViewById<ViewPager2>(R.id.commands_pager).hideView()
            requireView().findViewById<IndicatorView>(R.id.indicator_layout).hideView()
            requireView().findViewById<ImageView>(R.id.hide_top_panel_icon).hideView()
            requireView().findViewById<TextView>(R.id.hide_top_panel).hideView()
        }
        // Sends one entry per command in pager order; an empty command list sends an empty list.
        navigationPort.setActiveCommands(viewState.commands.map {
            it.poi
        })
        // A new binder wraps the current root view on every render, so no view references are kept
        // between states.
        val binder = NavigationViewBinder(requireView())
        // A missing type falls back to foot for the type selector.
        binder.setNavigation(
            viewState.isNavigating,
            viewState.isError,
            viewState.type ?: NavigationTypes.foot,
            viewState.canShowChangeType
        )
        binder.bindDistanceToEnd(
            viewState.isNavigating,
            viewState.distanceToFinish
        )
        binder.bindTimeToEnd(
            viewState.isNavigating,
            viewState.currentTimeToFinish
        )
        binder.bindCurrentSpeed(
            viewState.isNavigating,
            viewState.currentSpeedKmH
        )
        binder.bindInfoText(
            viewState.isFinished,
            viewState.isError,
            viewState.locationError
        )
        binder.bindWalkTimeToEnd(
            viewState.timeToFinishWalk
        )
        binder.bindBikeTimeToEnd(
            viewState.timeToFinishBike
        )
        binder.bindCarTimeToEnd(
            viewState.timeToFinishCar
        )
    }

    /**
     * create builds one dot per page before the indicator is made visible.
     */
    private fun createAndShowIndicators(size: Int) {
        requireView().findViewById<IndicatorView>(R.id.indicator_layout).create(size)
        requireView().findViewById<IndicatorView>(R.id.indicator_layout).showView()
    }

    /**
     * Runs both from the NavigationStarted event and from every render while navigating, so it
     * must tolerate repeated calls.
     */
    private fun showNavigation() {
        requireView().findViewById<CoordinatorLayout>(R.id.navigation_layout).showView()
        NavigationViewBinder(requireView()).showBottomPanel()
    }

    /**
     * Besides the layout, it hides the pager, indicator, bottom panel and recenter button, and
     * reports the top panel as hidden to the state port.
     */
    private fun hideNavigation() {
        requireView().findViewById<CoordinatorLayout>(R.id.navigation_layout).hideView()
        navigationFragmentStatePort.topPanelHidden()
        requireView().findViewById<ViewPager2>(R.id.commands_pager).hideView()
        requireView().findViewById<IndicatorView>(R.id.indicator_layout).hideView()
        NavigationViewBinder(requireView()).hideBottomPanel()
        requireView().findViewById<MaterialButton>(R.id.recenter_button).hideView()
    }

}
