/*
 * Shows downloadable offline map areas both on a Mapbox map and in a list, and lets the user
 * download, cancel, remove or open each area. onCreate wires the bottom bar, map widget, bottom
 * sheet, insets and overlay buttons, then starts four lifecycle-bound collectors: view state,
 * one-off effects, area preview state and list visibility. Only after that does it call load with
 * the region id from the intent. View states redraw the map and list, while effects start the
 * download service, update the preview view model and show overlays. Back presses close one
 * overlay, the list or one selection level at a time before the activity finishes.
 */
package pl.norririo.galmelia.vectorTiles.map

import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.longToast
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.mapEngine.tile.MapTile
import pl.norririo.mapboxEngine.MapboxView
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.fade
import pl.norririo.galmelia.coreAndroid.extensions.putMapBounds
import pl.norririo.galmelia.coreAndroid.extensions.showSnackBar
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.map.base.MapActivity
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.map.mapSettings.galmeliaTiles.GalmeliaRoutesMapTileType
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.galmelia.offlineMaps.regionArea.viewModel.AreaMapViewEffect
import pl.norririo.galmelia.offlineMaps.regionArea.viewModel.AreaMapViewState
import pl.norririo.galmelia.offlineMaps.regionArea.viewModel.CurrentViewState
import pl.norririo.galmelia.vectorTiles.R as TilesR
import pl.norririo.galmelia.vectorTiles.areaInfo.AreaInteractionListener
import pl.norririo.galmelia.vectorTiles.areaInfo.AreaPreviewViewModel
import pl.norririo.galmelia.vectorTiles.areaList.RegionAreaHierarchyViewParent
import pl.norririo.galmelia.vectorTiles.areaList.RegionAreaViewHolderManager
import pl.norririo.galmelia.vectorTiles.databinding.ActivityVectorTilesMapBinding
import pl.norririo.galmelia.vectorTiles.download.VectorTilesDownloadService
import pl.norririo.galmelia.vectorTilesDomain.area.getRegionId

internal class VectorTilesMapActivity : MapActivity(), AreaInteractionListener, InsetsProvider {

    /**
     * Null until onCreateOptionsMenu runs, so list-visibility renders that arrive earlier skip the
     * icon change through the safe calls. onCreateOptionsMenu then sets the icon from the current
     * flag.
     */
    private var listMenu: Menu? = null
    /**
     * Read right after super.onCreate, so that call must already have run inflateViewBinding to
     * assign it.
     */
    private lateinit var viewBinding: ActivityVectorTilesMapBinding
    /**
     * Fed by listenForInsets in setViewInsets and observed there. Each emission re-applies every
     * inset-dependent margin and padding.
     */
    override val insetsLiveData: VectorTilesMapInsets = VectorTilesMapInsets()
    private val viewModel: AndroidMapViewModel by viewModel()
    internal val areaPreviewViewModel: AreaPreviewViewModel by viewModel()
    private val mapSettings: MapSettings by inject()
    /**
     * Assigned in onCreate before the state collector starts, because renderSuccess dereferences
     * it.
     */
    private lateinit var mapWidget: VectorTilesMapWidget

    /**
     * Keeps the binding for this class and also returns it to the base activity.
     */
    override fun inflateViewBinding(): ViewBinding {
        viewBinding = ActivityVectorTilesMapBinding.inflate(layoutInflater)
        return viewBinding
    }

    /**
     * Resolved through the binding on each access, so it is only usable once inflateViewBinding
     * has run.
     */
    override val mapboxView: MapboxView
        get() = viewBinding.mapboxMapView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Making the bottom bar the support action bar is what routes onCreateOptionsMenu into it.
        setSupportActionBar(viewBinding.vectorTilesBottomBar)
        viewBinding.vectorTilesBottomBar.initMapMenu(menuInflater) {
            navigator.openUserMap(AppNavigationRequest(this, true))
        }
        viewBinding.vectorTilesBottomBar.setNavigationOnClickListener {
            viewBinding.vectorTilesMapDrawer.openDrawer(Gravity.START)
        }

        // Region taps on the map forward their id to selectArea. The resulting state comes back
        // through stateFlow into renderSuccess.
        mapWidget = VectorTilesMapWidget(this, mapboxView) { regionId ->
            viewModel.model.selectArea(regionId)
        }
        // The sheet starts hidden and must stay hideable so the preview collector and
        // hideBottomSheet can return it to STATE_HIDDEN.
        val bottomSheetBehavior = BottomSheetBehavior.from(viewBinding.osmMapBottomSheet).apply {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        // Insets are wired before the location button and scale bar are prepared. The margins they
        // later receive come from the insets observer.
        setViewInsets()
        prepareMapButton(viewBinding.userMapLocationButton)
        prepareMapScaleBar()
        // flowWithLifecycle with its default minimum state collects only while the activity is at
        // least STARTED, and it restarts collection when the activity returns.
        lifecycleScope.launch {
            viewModel.model.stateFlow
                .flowWithLifecycle(lifecycle)
                .collect {
                    renderViewState(it)
                }
        }
        lifecycleScope.launch {
            viewModel.model.eventFlow
                .flowWithLifecycle(lifecycle)
                .collect {
                    renderViewEvent(it)
                }
        }
        // Any preview with a non-null area collapses the sheet to its peek height, which is set
        // from the insets.
        lifecycleScope.launch {
            areaPreviewViewModel.stateFlow
                .flowWithLifecycle(lifecycle)
                .collect { state ->
                    // The sheet is shown only while an area preview is present
                    bottomSheetBehavior.state = if (state.area == null) {
                        BottomSheetBehavior.STATE_HIDDEN
                    } else {
                        BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
        }
        // The list flag drives both the list view and the menu icon; the same flag is read
        // directly in onCreateOptionsMenu and onBackPressed.
        lifecycleScope.launch {
            viewModel.showListScreenFlow
                .flowWithLifecycle(lifecycle)
                .collect { isListShown ->
                    if (isListShown) {
                        renderListShown()
                    } else {
                        renderListHidden()
                    }
                }
        }

        // A missing extras bundle gives null here just as getRegionId may, and load receives the
        // value either way.
        val regionId = intent.extras?.getRegionId()
        viewModel.load(regionId = regionId)
        viewBinding.osmAreaList.initialize(RegionAreaViewHolderManager(layoutInflater))
        // List actions go to the same model calls as the AreaInteractionListener overrides. Remove
        // clicks destructure an (areaName, regionId) pair and open the confirmation overlay
        // instead of removing at once.
        viewBinding.osmAreaList.addOnDownloadAreaClickListener { regionId ->
            onAreaDownloaded(regionId)
        }
        viewBinding.osmAreaList.addOnRemoveAreaClickListener { (areaName, regionId) ->
            onAreaRemoved(areaName, regionId)
        }
        viewBinding.osmAreaList.addOnCancelAreaClickListener { regionId ->
            viewModel.model.cancelDownloading(regionId)
        }
        // The list is hidden before the map request, so the region is not shown behind the list
        // overlay.
        viewBinding.osmAreaList.addOnShowAreaClickListener { regionId ->
            viewModel.hideList()
            viewModel.onShowMapClicked(regionId)
        }
        // Each overlay is hidden before navigating, so it is gone when the user returns to this
        // screen.
        viewBinding.osmDataSignInLayout.signInMyPointsSignInButton.onClick {
            viewBinding.osmDataSignInLayout.root.hideView()
            navigator.openSignInScreen(AppNavigationRequest(this))
        }
        viewBinding.osmDataSignInLayout.closeSignInScreen.onClick {
            viewBinding.osmDataSignInLayout.root.hideView()
        }
        viewBinding.osmDataProLayout.proMyPointsJoinButton.onClick {
            viewBinding.osmDataProLayout.root.hideView()
            navigator.openProScreen(AppNavigationRequest(this))
        }

        viewBinding.osmDataProLayout.tileButtonPro.onClick {
            viewBinding.osmDataProLayout.root.hideView()
            navigator.openProScreen(AppNavigationRequest(this))
        }

        viewBinding.osmDataProLayout.closeProScreen.onClick {
            viewBinding.osmDataProLayout.root.hideView()
        }
        viewBinding.osmDataRemoveMapLayout.removeMapNoButton.onClick {
            viewBinding.osmDataRemoveMapLayout.root.hideView()
        }
        viewBinding.osmDataRemoveMapLayout.removeMapClose.onClick {
            viewBinding.osmDataRemoveMapLayout.root.hideView()
        }
        viewBinding.osmDataErrorLayout.errorLayoutClose.onClick {
            viewBinding.osmDataErrorLayout.root.hideView()
        }
        // Reload is requested before the overlay hides; a new failure can show it again only
        // through another ShowErrorScreen effect.
        viewBinding.osmDataErrorLayout.errorLayoutTryAgain.onClick {
            viewModel.model.reload()
            viewBinding.osmDataErrorLayout.root.hideView()
        }
    }

    /**
     * The icon is chosen from the current list flag because the list collector may already have
     * run while listMenu was still null.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(TilesR.menu.menu_tiles_map, menu)
        listMenu = menu
        if (viewModel.showListScreenFlow.value) {
            listMenu?.findItem(TilesR.id.menu_list)?.setIcon(R.drawable.ic_maps_area_white)
        } else {
            listMenu?.findItem(TilesR.id.menu_list)?.setIcon(R.drawable.ic_list_white)
        }

        // This lookup has no null check, so menu_tiles_map must contain menu_list. A click toggles
        // the flag, and the collector then swaps the icon and the list view.
        menu.findItem(TilesR.id.menu_list).setOnMenuItemClickListener {
            if (!viewModel.showListScreenFlow.value) {
                viewModel.showList()
            } else {
                viewModel.hideList()
            }
            true
        }
        return true
    }

    /**
     * The 3D setting is read once here, at engine setup, and is not followed afterwards.
     */
    override suspend fun setupMapEngine() {
        mapboxView.setupMapEngine(
            mapTile = MapTile.Url(
                url = GalmeliaRoutesMapTileType.url,
                is3dLayerActive = mapSettings.is3dLayerActive()
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from sign-in, pro or map screens.
        navigator.offlineMapsInvoked()
    }

    /**
     * Inset values are added to fixed dp bases. For example, a 48 px bottom inset gives a sheet
     * peek height of dip(240) + 48 and a scale bar bottom margin of dip(16) + 48.
     */
    private fun setViewInsets() {
        insetsLiveData.listenForInsets(
            viewBinding.vectorTilesMapRoot, viewBinding.vectorTilesMapDrawer.findViewById<ViewGroup>(
                R.id.navigation_drawer_root
            )
        )

        // observeSkipNull ignores null emissions, so nothing below runs until real insets arrive.
        insetsLiveData.observeSkipNull(this) { windowInsetsWrapper ->
            mapboxView.postOnMapbox {
                prepareMapboxInternalViews(insets = windowInsetsWrapper.windowInsets)
            }
            BottomSheetBehavior.from(viewBinding.osmMapBottomSheet).apply {
                peekHeight = dip(240) + windowInsetsWrapper.systemWindowInsetBottom
            }
            // Only the top padding takes the inset; left, right and bottom keep their current
            // values.
            viewBinding.osmAreaList.setPadding(
                viewBinding.osmAreaList.paddingLeft,
                windowInsetsWrapper.systemWindowInsetTop + dip(8),
                viewBinding.osmAreaList.paddingRight,
                viewBinding.osmAreaList.paddingBottom
            )

            viewBinding.topPanel.updateLayoutParams<MarginLayoutParams> {
                topMargin = windowInsetsWrapper.systemWindowInsetTop
            }

            // The button sits dip(76) below the top inset, clear of the top panel, which gets only
            // the inset as its margin.
            viewBinding.userMapLocationButton.updateLayoutParams<MarginLayoutParams> {
                updateMargins(
                    top = dip(76) + windowInsetsWrapper.systemWindowInsetTop,
                    right = dip(8) + windowInsetsWrapper.systemWindowInsetRight
                )
            }

            viewBinding.scaleBar.updateLayoutParams<MarginLayoutParams> {
                updateMargins(
                    bottom = dip(16) + windowInsetsWrapper.systemWindowInsetBottom
                )
            }
        }
    }

    /**
     * The bar shows metres only and is redrawn from zoom and latitude on each map move, because
     * the ground distance per pixel depends on both.
     */
    private fun prepareMapScaleBar() {
        viewBinding.scaleBar.metersOnly()
        viewBinding.scaleBar.setOutlineEnabled(false)
        viewBinding.scaleBar.setStrokeWidth(dip(3))
        mapboxView.postOnMap {
            it.addOnMapMoveListener {
                val cameraPosition = it.cameraPosition
                viewBinding.scaleBar.update(
                    cameraPosition.zoom.toFloat(),
                    cameraPosition.latitude
                )
            }
        }
    }

    /**
     * Download and removal effects notify areaPreviewViewModel so the preview sheet tracks
     * progress. Cancelled and extraction-started effects need no UI work here.
     */
    private fun renderViewEvent(viewEvent: AreaMapViewEffect) {
        when (viewEvent) {
            AreaMapViewEffect.ShowSignInScreen -> showSignInScreen()
            AreaMapViewEffect.AllFreeMapUsed -> showJoinProLayout()
            is AreaMapViewEffect.DownloadingAreaStarted -> {
                areaPreviewViewModel.downloadingStarted(viewEvent.regionArea.id)
                // The preview is marked as downloading before the service is started for the same
                // id.
                VectorTilesDownloadService.start(this, viewEvent.regionArea.id)
            }

            is AreaMapViewEffect.DownloadingAreasStarted -> {
                // For several areas, each id is marked and its service request is started in list
                // order inside one coroutine tied to this activity's lifecycle.
                lifecycleScope.launchWhenCreated {
                    viewEvent.regionAreas.forEach { regionArea ->
                        areaPreviewViewModel.downloadingStarted(regionArea.id)
                        VectorTilesDownloadService.start(this@VectorTilesMapActivity, regionArea.id)
                    }
                }
            }

            is AreaMapViewEffect.DownloadingAreaCancelled -> {}
            is AreaMapViewEffect.DownloadingFinished -> {
                areaPreviewViewModel.downloadingFinished(viewEvent.regionArea.id)
            }

            AreaMapViewEffect.ShowJoinProScreen -> showJoinProLayout()
            AreaMapViewEffect.DownloadingError -> {
                longToast(R.string.downloading_error)
            }

            is AreaMapViewEffect.OpenRegionMap -> {
                navigator.openUserMap(
                    AppNavigationRequest(this) {
                        // The target map receives the region bounds through intent extras instead
                        // of a region id.
                        it.putExtras(Bundle().putMapBounds(viewEvent.regionBounds))
                    }
                )
            }

            is AreaMapViewEffect.ShowAreaInfo -> {
                areaPreviewViewModel.setArea(viewEvent.regionId)
            }

            AreaMapViewEffect.ShowErrorScreen -> {
                viewBinding.osmDataErrorLayout.root.showView()
            }

            is AreaMapViewEffect.ExtractingAreaStarted -> {}

            is AreaMapViewEffect.ExtractingAreaFinished -> {
                // A snackbar confirms the area is ready only when extraction finishes, not when
                // the download finishes.
                areaPreviewViewModel.extractingFinished(viewEvent.regionArea.id)
                showSnackBar(viewBinding.vectorTilesCoordinatorRoot, R.string.area_downloaded)
            }

            is AreaMapViewEffect.RemovingAreaStarted -> {
                areaPreviewViewModel.removingStarted(viewEvent.regionArea.id)
            }

            is AreaMapViewEffect.RemovingAreaFinished -> {
                areaPreviewViewModel.removingFinished(viewEvent.regionArea.id)
            }
        }
    }

    private fun showSignInScreen() {
        viewBinding.osmDataSignInLayout.root.showView()
    }

    private fun showJoinProLayout() {
        viewBinding.osmDataProLayout.root.showView()
    }

    /**
     * Loading takes precedence over success, and success over error. Success also needs non-null
     * regionAreasState, so a state with showSuccess true but no areas falls through to the error
     * check. For example, isLoading and showSuccess both true render only the loading panel.
     */
    private fun renderViewState(viewState: AreaMapViewState) {
        if (viewState.isLoading) {
            renderLoading()
        } else if (viewState.showSuccess && viewState.regionAreasState != null) {
            renderSuccess(viewState)
        } else if (viewState.showError) {
            renderError(viewState.httpError)
        }

        // The list is refreshed on every state, whichever branch ran above, and gets an empty list
        // when regionAreasState is null.
        viewBinding.osmAreaList.renderAreas(
            viewState.regionAreasState?.countries?.map {
                RegionAreaHierarchyViewParent(it)
            } ?: emptyList()
        )
    }

    private fun renderLoading() {
        hideBottomSheet()
        showLoading()
    }

    /**
     * Country-level views hide the preview sheet. Region-level views pass updateCamera = false and
     * draw the selected area's extrusion in the callback after the regions are drawn, leaving the
     * sheet as the preview collector set it.
     */
    private fun renderSuccess(viewState: AreaMapViewState) {
        hideLoading()
        when (val currentViewState = viewState.currentViewState) {
            // A null current view only hides the loading panel and leaves the map as it was.
            null -> {}
            is CurrentViewState.Countries -> {
                hideBottomSheet()
                mapWidget.showCountries(currentViewState.countries, viewState.isUserPro)
            }

            is CurrentViewState.CountryRegions -> {
                hideBottomSheet()
                mapWidget.showCountryRegions(
                    regions = currentViewState.regionAreas,
                    otherCountries = currentViewState.otherCountries,
                    isPro = viewState.isUserPro
                )
            }

            is CurrentViewState.OneRegionCountry -> {
                mapWidget.showCountryRegions(
                    regions = currentViewState.regionAreas,
                    otherCountries = currentViewState.otherCountries,
                    isPro = viewState.isUserPro,
                    updateCamera = false
                ) {
                    mapWidget.showAreaExtrusion(
                        regionArea = currentViewState.selectedRegionArea,
                        isPro = viewState.isUserPro
                    )
                }
            }

            is CurrentViewState.Region -> {
                // In a Region view, the region list is the country's other regions; the selected
                // one is drawn separately as the extrusion.
                mapWidget.showCountryRegions(
                    regions = currentViewState.otherRegionsInTheCountry,
                    otherCountries = currentViewState.otherCountries,
                    isPro = viewState.isUserPro,
                    updateCamera = false
                ) {
                    mapWidget.showAreaExtrusion(
                        regionArea = currentViewState.selectedRegionArea,
                        isPro = viewState.isUserPro
                    )
                }
            }
        }
    }

    /**
     * This hides the sheet only until the preview collector's next emission sets it again from
     * state.area.
     */
    private fun hideBottomSheet() {
        BottomSheetBehavior.from(viewBinding.osmMapBottomSheet)
            .setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    /**
     * The error overlay itself is shown by the ShowErrorScreen effect, not from here.
     */
    private fun renderError(httpError: HttpError?) {
        hideLoading()
    }

    /**
     * The Yes handler is replaced on each call, so it captures the latest regionId, and removal is
     * requested only after the user confirms.
     */
    override fun onAreaRemoved(
        regionName: String,
        regionId: RegionId
    ) {
        viewBinding.osmDataRemoveMapLayout.root.showView()
        viewBinding.osmDataRemoveMapLayout.removeMapText.text =
            getString(R.string.local_galmelia_do_you_want_to_remove_map, regionName)
        viewBinding.osmDataRemoveMapLayout.removeMapYesButton.onClick {
            viewBinding.osmDataRemoveMapLayout.root.hideView()
            viewModel.model.removeArea(regionId)
        }
    }

    /**
     * Unlike the list's show action, this does not hide the list first.
     */
    override fun onAreaShow(regionId: RegionId) {
        viewModel.onShowMapClicked(regionId)
    }

    override fun onAreaDownloaded(regionId: RegionId) {
        viewModel.model.downloadArea(regionId)
    }

    override fun onAreaDownloadCanceled(regionId: RegionId) {
        viewModel.model.cancelDownloading(regionId)
    }

    /**
     * The two icons swap so the menu item offers the opposite view of the one on screen.
     */
    internal fun renderListShown() {
        listMenu?.findItem(TilesR.id.menu_list)?.setIcon(R.drawable.ic_maps_area_white)
        viewBinding.osmAreaList.showView()
    }

    internal fun renderListHidden() {
        listMenu?.findItem(TilesR.id.menu_list)?.setIcon(R.drawable.ic_list_white)
        viewBinding.osmAreaList.hideView()
        // performShow brings the bottom app bar back into view together with the map.
        viewBinding.vectorTilesBottomBar.performShow()
    }

    private fun showLoading() {
        viewBinding.topPanel.showView()
        viewBinding.progressView.showView()
        viewBinding.progressText.showView()
    }

    private fun hideLoading() {
        viewBinding.topPanel.hideView()
        viewBinding.progressView.hideView()
        viewBinding.progressText.hideView()
    }

    /**
     * Each press undoes one step: first any visible overlay, in the fixed order sign-in, pro,
     * remove, error; then the list; then one selection level. The activity finishes with a fade
     * only when none of these apply.
     */
    override fun onBackPressed() {
        when {
            viewBinding.osmDataSignInLayout.root.visibility == View.VISIBLE -> viewBinding.osmDataSignInLayout.root.hideView()
            viewBinding.osmDataProLayout.root.visibility == View.VISIBLE -> viewBinding.osmDataProLayout.root.hideView()
            viewBinding.osmDataRemoveMapLayout.root.visibility == View.VISIBLE -> viewBinding.osmDataRemoveMapLayout.root.hideView()
            viewBinding.osmDataErrorLayout.root.visibility == View.VISIBLE -> viewBinding.osmDataErrorLayout.root.hideView()
            viewModel.showListScreenFlow.value -> viewModel.hideList()
            viewModel.model.isCountrySelected() -> {
                viewModel.model.unselectCountry()
            }

            // A region-country selection is undone with the same unselectCountry call, but the
            // area preview is reset too, unlike a plain country selection.
            viewModel.model.isRegionCountrySelected() -> {
                viewModel.model.unselectCountry()
                areaPreviewViewModel.resetArea()
            }

            viewModel.model.isRegionSelected() -> {
                viewModel.model.unselectRegion()
                areaPreviewViewModel.resetArea()
            }

            else -> {
                super.onBackPressed()
                fade()
            }
        }
    }
}
