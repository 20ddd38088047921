/*
 * Shows a grid of map tile styles in two groups: a local group and a second group shown or hidden
 * by a toggle button. The user picks one, and the pick is sent to a view model shared with the
 * activity. Once the view is restored, the fragment collects two flows from that model: view
 * states drive loading, error and success layouts, and one-off events drive the "changed to"
 * message and the online or offline layouts. The first success state checks connectivity and
 * registers a default-network callback. That callback feeds connectivity changes back into the
 * view model, and it is unregistered when the view is destroyed.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.tilePick

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import pl.norririo.library.androidUtilsLibrary.isConnectedToInternet
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.fadeIn
import pl.norririo.library.viewUtilsLibrary.fadeOut
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setTextColorAttrResource
import pl.norririo.library.viewUtilsLibrary.setTextColorResource
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.mapEngine.tile.MapTileType
import pl.norririo.mapboxEngine.tile.HybridMapTileType
import pl.norririo.mapboxEngine.tile.SatelliteMapTileType
import pl.norririo.mapboxEngine.tile.StandardMapTileType
import pl.norririo.mapboxEngine.tile.TerrainMapTileType
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.firebase.log
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.showBuyProSnackBar
import pl.norririo.galmelia.map.mapSettings.isGalmeliaTile
import pl.norririo.galmelia.map.mapSettings.galmeliaTiles.GalmeliaDarkMapTileType
import pl.norririo.galmelia.map.mapSettings.galmeliaTiles.GalmeliaMapTileType
import pl.norririo.galmelia.map.mapSettings.galmeliaTiles.GalmeliaRoutesMapTileType
import pl.norririo.galmelia.map.mapSettings.galmeliaTiles.GalmeliaWinterMapTileType
import pl.norririo.galmelia.map.tile.getName
import pl.norririo.galmelia.offlineMapsPresentation.databinding.FragmentTilePickBinding
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.tilePick.data.TilePickEvent
import pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.tilePick.data.TilePickViewState

class TilePickFragment : Fragment() {

    private val viewBinding by lazyFragment {
        FragmentTilePickBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the activity, so every fragment using it in that activity shares one model. This
     * includes moreOptionsVisible, which therefore outlives a recreated view.
     * LazyThreadSafetyMode.NONE assumes it is first read on the main thread.
     */
    private val tileViewModel: TilePickViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<TilePickViewModel>(
            owner = {
                requireActivity()
            }
        )
    }

    private val eventsLogger: EventsLogger by inject()
    private val inAppNavigator: InAppNavigator by inject()
    /**
     * Bound to the view lifecycle scope, so it must not be read before onCreateView has produced a
     * view lifecycle owner.
     */
    private val fadingText by lazyFragment { FadingText(viewBinding.tilePickMessageText, viewLifecycleOwner.lifecycleScope) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onResume() {
        super.onResume()
        log(eventsLogger)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // flowWithLifecycle uses its default STARTED state, so states emitted while the view is
        // below STARTED are not rendered until it starts again.
        viewLifecycleOwner.lifecycleScope.launch {
            tileViewModel.viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect(::renderViewState)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            tileViewModel.viewEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect(::renderViewEvent)
        }

        // The collectors above are launched before start(), so they are ready for whatever start()
        // causes the model to emit.
        tileViewModel.start()

        // The message starts hidden; fadingText only shows it when a Changed event arrives.
        viewBinding.tilePickMessageText.hideView()

        // Standard and terrain are wired here once, with no pro check, because the pro flag only
        // affects the tiles handled in prepareGalmeliaTiles.
        prepareMapboxTiles()
    }

    private fun renderViewEvent(viewEvent: TilePickEvent) {
        when (viewEvent) {
            is TilePickEvent.Changed -> {
                // Tile types without a Galmelia string resource fall back to the extension
                // getName, which resolves the label with the context.
                val tileName =
                    when (viewEvent.pickedTileType) {
                        GalmeliaMapTileType -> getString(R.string.galmelia)
                        is GalmeliaRoutesMapTileType -> getString(R.string.local_galmelia_galmelia_routes)
                        is GalmeliaDarkMapTileType -> getString(R.string.local_galmelia_galmelia_dark)
                        is GalmeliaWinterMapTileType -> getString(R.string.local_galmelia_winter)
                        else -> viewEvent.pickedTileType.getName(requireContext())
                    }

                // Example: picking the winter tile shows the changed_to text, a space, then the
                // local_galmelia_winter text.
                fadingText.show(getString(R.string.changed_to) + " " + tileName)
            }
            is TilePickEvent.OnInternetAvailable -> {
                // A null picked tile counts as non-Galmelia, so the Mapbox section opens.
                val isGalmeliaTile = viewEvent.pickedTileType?.isGalmeliaTile ?: false
                // Brings back the Galmelia tiles, which noInternetLayout may have hidden when
                // there were no downloaded areas.
                viewBinding.galmeliaTiles.showView()
                selectTile(viewEvent.pickedTileType)
                prepareGalmeliaTiles(viewEvent.isPro)

                // Uses the same expand rule as renderSuccess, applied without animation because it
                // follows a connectivity change rather than a tap.
                if (isGalmeliaTile.not() || tileViewModel.moreOptionsVisible) {
                    showMapboxTiles(false)
                } else {
                    hideMapboxTiles(false)
                }
                // Restores the toggle and dividers and hides the offline notice that
                // noInternetLayout showed.
                normalLayout()
            }
            is TilePickEvent.OnInternetLost -> {
                noInternetLayout(viewEvent.hasUserDownloadedAreas)
            }
        }
    }

    private fun renderViewState(tilePickViewState: TilePickViewState) {
        // The checks run in order, so success wins over loading, and loading wins over error. If
        // none of the three flags is set, the views are left as they were.
        when {
            tilePickViewState.showSuccess -> renderSuccess(tilePickViewState)
            tilePickViewState.showLoading -> renderLoading()
            tilePickViewState.showError -> renderError()
        }
    }

    private fun renderError() {
        with(viewBinding) {
            tilePickProgress.hideView()
            mapboxTiles.hideView()
            galmeliaTiles.hideView()
            tilePickError.fadeIn()
        }
    }

    private fun renderLoading() {
        with(viewBinding) {
            tilePickProgress.showView()
            mapboxTiles.hideView()
            galmeliaTiles.hideView()
            tilePickError.fadeOut()
        }
    }

    /**
     * Builds the picker once data is ready. It highlights the pick, applies pro gating, wires the
     * toggle, chooses whether to expand, reports the current connectivity, and starts watching the
     * network.
     */
    private fun renderSuccess(state: TilePickViewState) =
        with(viewBinding) {
            tilePickProgress.hideView()
            viewBinding.galmeliaTiles.showView()

            selectTile(state.pickedTileType)
            prepareGalmeliaTiles(state.isPro)

            // The toggle reads the flag the view model keeps, not the view's visibility, so it
            // stays correct after the view is recreated.
            moreButton.onClick {
                if (tileViewModel.moreOptionsVisible) {
                    hideMapboxTiles()
                } else {
                    showMapboxTiles()
                }
            }

            // Example: winter picked with moreOptionsVisible false keeps the second group
            // collapsed. Satellite picked, or no pick at all, expands it.
            val isGalmeliaTile = state.pickedTileType?.isGalmeliaTile ?: false
            if (isGalmeliaTile.not() || tileViewModel.moreOptionsVisible) {
                showMapboxTiles(false)
            } else {
                hideMapboxTiles(false)
            }

            // The current connectivity is pushed to the model at once, so the online or offline
            // event follows even if the callback below never fires.
            if (context?.isConnectedToInternet() == true) {
                tileViewModel.onInternetAvailable()
            } else {
                tileViewModel.onInternetLost()
            }
            // Called on every success state, but observeNetwork registers only while
            // networkCallback is null.
            observeNetwork()
        }

    /**
     * Null means no callback is registered. observeNetwork sets it after registering, and
     * stopObservingInternetConnection clears it after unregistering.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here ties the network callback to the view, and clearing the field lets
        // the next view register again.
        stopObservingInternetConnection()
    }

    private fun observeNetwork() {
        with(networkCallback) {
            // Registers only when no callback is held and the fragment is attached. Any exception
            // inside is swallowed, so networkCallback stays null and a later success state can
            // retry.
            if (this == null && runCatching { requireContext() }.isSuccess) {
                runCatching {
                    (runCatching { requireContext() }.getOrNull()!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).let { cm ->
                        object : ConnectivityManager.NetworkCallback() {
                            // onAvailable and onLost drive the same view model calls that
                            // renderSuccess uses for the initial check.
                            override fun onAvailable(network: Network) {
                                tileViewModel.onInternetAvailable()
                            }

                            override fun onLost(network: Network) {
                                tileViewModel.onInternetLost()
                            }
                        }.apply {
                            cm.registerDefaultNetworkCallback(this)
                            // Stored only after registerDefaultNetworkCallback returns, so a
                            // failed registration leaves nothing to unregister.
                            networkCallback = this
                        }
                    }
                }
            }
        }
    }

    /**
     * Any failure, such as a detached fragment making requireContext throw, is swallowed; in that
     * case networkCallback is not cleared.
     */
    private fun stopObservingInternetConnection() {
        runCatching {
            (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).let { cm ->
                networkCallback?.let { callback ->
                    cm.unregisterNetworkCallback(callback)
                    networkCallback = null
                }
            }
        }
    }

    private fun normalLayout() {
        with(viewBinding) {
            noInternetInfo.hideView()
            showMoreButton()
        }
    }

    /**
     * Offline mode always collapses the second group and hides its toggle. If the user has
     * downloaded areas, the Galmelia tiles stay pickable with an offline hint; otherwise they are
     * hidden and the notice says internet is required.
     */
    private fun noInternetLayout(hasDownloadedAreas: Boolean) {
        with(viewBinding) {
            hideMapboxTiles(false)
            if (hasDownloadedAreas) {
                galmeliaTiles.showView()
                noInternetInfo.setText(R.string.local_galmelia_pick_galmelia_tile_to_use_offline)
            } else {
                galmeliaTiles.hideView()
                noInternetInfo.setText(R.string.msg_internet_required_to_change_tile)
            }
            noInternetInfo.showView()
            hideMoreButton()
        }
    }

    private fun hideMoreButton() {
        with(viewBinding) {
            moreButton.hideView()
            divider1.hideView()
            divider2.hideView()
        }
    }

    private fun showMoreButton() {
        with(viewBinding) {
            moreButton.showView()
            divider1.showView()
            divider2.showView()
        }
    }

    /**
     * Clears the stroke on all eight tiles, so selectTile ends up with at most one highlighted.
     */
    private fun resetViews() {
        with(viewBinding) {
            tileGalmeliaStandard.strokeWidth = 0
            tileGalmeliaRoutes.strokeWidth = 0
            tileGalmeliaDark.strokeWidth = 0
            tileGalmeliaWinter.strokeWidth = 0

            tileMapboxStandard.strokeWidth = 0
            tileMapboxSatellite.strokeWidth = 0
            tileMapboxHybrid.strokeWidth = 0
            tileMapboxTerrain.strokeWidth = 0
        }
    }

    /**
     * Highlights the picked tile with a 3 dp stroke. A null pick, or a type that matches no
     * branch, leaves every tile unhighlighted.
     */
    private fun selectTile(pickedTileType: MapTileType?) {
        resetViews()
        when (pickedTileType) {
            // GalmeliaMapTileType is matched by equality, and the others are matched by type.
            GalmeliaMapTileType -> viewBinding.tileGalmeliaStandard.strokeWidth = dip(3)
            is GalmeliaRoutesMapTileType -> viewBinding.tileGalmeliaRoutes.strokeWidth = dip(3)
            is GalmeliaDarkMapTileType -> viewBinding.tileGalmeliaDark.strokeWidth = dip(3)
            is GalmeliaWinterMapTileType -> viewBinding.tileGalmeliaWinter.strokeWidth = dip(3)
            is StandardMapTileType -> viewBinding.tileMapboxStandard.strokeWidth = dip(3)
            is SatelliteMapTileType -> viewBinding.tileMapboxSatellite.strokeWidth = dip(3)
            is HybridMapTileType -> viewBinding.tileMapboxHybrid.strokeWidth = dip(3)
            is TerrainMapTileType -> viewBinding.tileMapboxTerrain.strokeWidth = dip(3)
        }
    }

    private fun showProSnackBar() {
        // The snackbar action opens the pro screen through the navigator, using the hosting
        // activity.
        requireContext().showBuyProSnackBar(viewBinding.root) {
            inAppNavigator.openProScreen(AppNavigationRequest(requireActivity()))
        }
    }

    /**
     * Standard and routes are always pickable. Dark, winter, satellite and hybrid pick a tile only
     * when isPro is true; otherwise they show the buy-pro snackbar and their labels are grayed
     * out. It is called again on each success state and each internet-available event, so the
     * listeners and colours follow the latest isPro value.
     */
    private fun prepareGalmeliaTiles(isPro: Boolean) {
        viewBinding.tileGalmeliaStandard.onClick {
            tileViewModel.onTilePicked(GalmeliaMapTileType)
        }
        viewBinding.tileGalmeliaRoutes.onClick {
            tileViewModel.onTilePicked(GalmeliaRoutesMapTileType)
        }
        with(viewBinding) {
            if (isPro) {
                tileGalmeliaDark.onClick {
                    tileViewModel.onTilePicked(GalmeliaDarkMapTileType)
                }
                // colorOnBackground is set explicitly here because a view reused after a non-pro
                // state would still carry the disabled colour.
                viewBinding.tileGalmeliaDarkText.setTextColorAttrResource(com.google.android.material.R.attr.colorOnBackground)

                tileGalmeliaWinter.onClick {
                    tileViewModel.onTilePicked(GalmeliaWinterMapTileType)
                }
                viewBinding.tileGalmeliaWinterText.setTextColorAttrResource(com.google.android.material.R.attr.colorOnBackground)

                tileMapboxSatellite.onClick {
                    tileViewModel.onTilePicked(SatelliteMapTileType)
                }
                viewBinding.tileMapboxSatelliteText.setTextColorAttrResource(com.google.android.material.R.attr.colorOnBackground)

                tileMapboxHybrid.onClick {
                    tileViewModel.onTilePicked(HybridMapTileType)
                }
                viewBinding.tileMapboxHybridText.setTextColorAttrResource(com.google.android.material.R.attr.colorOnBackground)
            } else {
                tileGalmeliaDark.onClick {
                    showProSnackBar()
                }
                viewBinding.tileGalmeliaDarkText.setTextColorResource(R.color.disabled)

                tileGalmeliaWinter.onClick {
                    showProSnackBar()
                }
                viewBinding.tileGalmeliaWinterText.setTextColorResource(R.color.disabled)

                tileMapboxSatellite.onClick {
                    showProSnackBar()
                }
                viewBinding.tileMapboxSatelliteText.setTextColorResource(R.color.disabled)

                tileMapboxHybrid.onClick {
                    showProSnackBar()
                }
                viewBinding.tileMapboxHybridText.setTextColorResource(R.color.disabled)
            }
        }
    }

    private fun prepareMapboxTiles() {
        viewBinding.tileMapboxStandard.onClick {
            tileViewModel.onTilePicked(StandardMapTileType)
        }
        viewBinding.tileMapboxTerrain.onClick {
            tileViewModel.onTilePicked(TerrainMapTileType)
        }
    }

    /**
     * The animated path is used for toggle taps. The non-animated path sets the final state
     * directly during rendering, so the panel and icon do not animate on first display.
     */
    private fun showMapboxTiles(animate: Boolean = true) {
        if (animate) {
            TransitionManager.beginDelayedTransition(viewBinding.mapboxTiles)
            viewBinding.mapboxTiles.fadeIn()
            // A rotation of 180 marks the expanded state, and hideMapboxTiles rotates the icon
            // back to 0.
            viewBinding.moreButtonIcon.animate().rotation(180F).start()
        } else {
            viewBinding.mapboxTiles.showView()
            viewBinding.moreButtonIcon.rotation = 180f
        }
        viewBinding.moreButtonText.text = getText(R.string.collapse).toString().lowercase()
        // Saved in the shared view model, which is what the expand rule and the toggle read later.
        tileViewModel.moreOptionsVisible = true
    }

    private fun hideMapboxTiles(animate: Boolean = true) {
        if (animate) {
            TransitionManager.beginDelayedTransition(viewBinding.mapboxTiles)
            // fadeOut is passed gone = true, matching hideView on the non-animated path.
            viewBinding.mapboxTiles.fadeOut(gone = true)
            viewBinding.moreButtonIcon.animate().rotation(0F).start()
        } else {
            viewBinding.mapboxTiles.hideView()
            viewBinding.moreButtonIcon.rotation = 0f
        }
        // The label switches to the lowercased "more" text, mirroring the "collapse" label set
        // when the group expands.
        viewBinding.moreButtonText.text = getText(pl.norririo.library.translationsLibrary.R.string.more).toString().lowercase()
        tileViewModel.moreOptionsVisible = false
    }
}
