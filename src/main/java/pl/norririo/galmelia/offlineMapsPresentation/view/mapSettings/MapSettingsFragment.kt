/*
 * Shows the map settings screen: a switch that picks or hides the active map, a 3D layer switch
 * gated by pro status, and a row that opens vector tile downloads. When the view state is
 * restored, it sets up the toolbar and collects the view model's event and state flows under the
 * view lifecycle. It then calls start on the view model. Each rendered state detaches both switch
 * listeners, applies the checked values and reattaches them, so only user toggles reach the view
 * model. Window insets from the parent activity pad the scroll view's sides and bottom and the
 * root's top.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.ParentActivityDelegate
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.viewUtilsLibrary.compoundClick
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setTextColorAttrResource
import pl.norririo.library.viewUtilsLibrary.setTextColorResource
import pl.norririo.library.viewUtilsLibrary.setTintColorAttrResource
import pl.norririo.library.viewUtilsLibrary.setTintColorResource
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.firebase.log
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.extensions.showBuyProSnackBar
import pl.norririo.galmelia.coreAndroid.insets.Insets
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsPresentation.databinding.FragmentMapSettingsBinding
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.data.MapSettingsViewEvent
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.data.MapSettingsViewState

class MapSettingsFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentMapSettingsBinding.inflate(layoutInflater) }
    /**
     * Koin's sharedViewModel scopes this view model to the host activity, so other fragments of
     * that activity get the same instance and state.
     */
    private val settingsViewModel: MapSettingsViewModel by sharedViewModel()

    private val inAppNavigator: InAppNavigator by inject()
    private val insetsProvider by ParentActivityDelegate<InsetsProvider>()

    private val eventsLogger: EventsLogger by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        log(eventsLogger)
    }

    override fun onViewStateRestored(
        savedInstanceState: Bundle?
    ) {
        super.onViewStateRestored(savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(viewBinding.topAppBar)
        viewBinding.topAppBar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // flowWithLifecycle pauses collection while the view is below STARTED and resumes it
        // afterwards, so nothing is rendered into a stopped view.
        viewLifecycleOwner.lifecycleScope.launch {
            settingsViewModel.viewEvent
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(::resolveEvent)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            settingsViewModel.viewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect(::renderViewState)
        }
        // This runs on every view creation, including a return from the back stack, so start can
        // be called more than once on the same shared view model.
        settingsViewModel.start()

        insetsProvider.insetsLiveData.observeSkipNull(viewLifecycleOwner, ::applyInsets)

        // The icon, label and arrow act as one clickable row.
        compoundClick(
            viewBinding.downloadTilesImg,
            viewBinding.downloadTilesText,
            viewBinding.downloadTilesArrow
        ) {
            inAppNavigator.openVectorTiles(AppNavigationRequest(requireActivity()))
        }

        viewBinding.show3dLayerPro.onClick { showProSnackBar() }
    }

    private fun applyInsets(insets: Insets) {
        // The top padding stays 0 because the root takes the top inset. For example, insets of top
        // 24 and bottom 48 give the root 24 on top and the scroll view 48 at the bottom, with no
        // doubled top space.
        viewBinding.mapSettingsScrollView.setPadding(
            insets.systemWindowInsetLeft,
            0,
            insets.systemWindowInsetRight,
            insets.systemWindowInsetBottom
        )
        viewBinding.mapSettingsRoot.setPadding(0, insets.systemWindowInsetTop, 0, 0)
    }

    private fun renderViewState(mapSettingsViewState: MapSettingsViewState) {
        // Setting isChecked on a compound button fires its listener, so without this a render
        // would call pickActiveMap or setActiveMapInvisible back into the view model.
        removeListenerFromSwitch()

        viewBinding.tilePickActiveMapSwitch.isChecked = mapSettingsViewState.switchChecked
        viewBinding.tilePickActiveMapSwitch.setVisibilityBoolean(mapSettingsViewState.switchVisible)

        viewBinding.show3dLayerSwitch.setOnCheckedChangeListener(null)
        viewBinding.show3dLayerSwitch.isChecked = mapSettingsViewState.is3dLayerChecked

        // Without pro, the switch is disabled and a mask is shown over it, so taps on that area
        // open the buy-pro snackbar instead.
        if (mapSettingsViewState.isProEnabled) {
            viewBinding.map3dImg.setTintColorAttrResource(com.google.android.material.R.attr.colorPrimary)
            viewBinding.show3dLayer.setTextColorAttrResource(com.google.android.material.R.attr.colorOnBackground)
            viewBinding.show3dLayerSwitch.isEnabled = true
            viewBinding.show3dLayerMask.hideView()
        } else {
            viewBinding.map3dImg.setTintColorResource(pl.norririo.galmelia.coreAndroid.R.color.disabled)
            viewBinding.show3dLayer.setTextColorResource(pl.norririo.galmelia.coreAndroid.R.color.disabled)
            viewBinding.show3dLayerSwitch.isEnabled = false
            viewBinding.show3dLayerMask.showView()
            viewBinding.show3dLayerMask.onClick {
                showProSnackBar()
            }
        }

        // Listeners are reattached only after the state is applied, so the values set above do not
        // trigger them.
        setup3dLayerSwitchListener()
        setupSwitchListener(mapSettingsViewState.mapId)
    }

    private fun removeListenerFromSwitch() {
        viewBinding.tilePickActiveMapSwitch.setOnCheckedChangeListener(null)
    }

    private fun setup3dLayerSwitchListener() {
        viewBinding.show3dLayerSwitch.setOnCheckedChangeListener { _, isChecked ->
            settingsViewModel.setIs3dLayerEnabled(isChecked)
        }
    }

    /**
     * When mapId is null the active-map switch keeps no listener, because it was removed at the
     * start of the render, and toggling it does nothing. The else branch yields Unit so the
     * expression body has one type.
     */
    private fun setupSwitchListener(mapId: MapId?) = if (mapId != null) {
        viewBinding.tilePickActiveMapSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                settingsViewModel.pickActiveMap(mapId)
            } else {
                settingsViewModel.setActiveMapInvisible(mapId)
            }
        }
    } else {
        Unit
    }

    /**
     * The snackbar's action opens the pro purchase screen.
     */
    private fun showProSnackBar() = requireContext().showBuyProSnackBar(viewBinding.root) {
        inAppNavigator.openProScreen(AppNavigationRequest(requireActivity()))
    }

    /**
     * The when expression must cover every event type; MoveToBounds is matched but has no effect
     * on this screen.
     */
    private fun resolveEvent(viewEvent: MapSettingsViewEvent) = when (viewEvent) {
        MapSettingsViewEvent.NavigateToMapToPick ->
            findNavController()
                .navigate(pl.norririo.galmelia.offlineMapsPresentation.R.id.action_mapSettingsFragment_to_mapToPickListFragment)
        is MapSettingsViewEvent.MoveToBounds -> Unit
    }
}
