/*
 * Shows the details of one offline map: a live map preview with the map's outline, its cover, text
 * facts, photos and an HTML description. The map id comes from the launching intent and is handed
 * both to the view model and to a MapStateFragment placed in the bottom container. Each view state
 * from the view model passes through renderViewState, which switches between the loading, success
 * and error layouts and, on success, fills every section. Window insets set the margins and
 * rebuild the fragment's slide animations. A new intent with a map id restarts both the view model
 * and the fragment instead of opening a new screen.
 */
package pl.norririo.galmelia.offlineMaps.view.detail

import android.os.Bundle
import android.content.Intent
import android.view.ViewGroup
import android.view.WindowInsets

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import io.ktor.util.toUpperCasePreservingASCIIRules

import org.koin.androidx.viewmodel.ext.android.viewModel

import pl.norririo.library.androidUtilsLibrary.isLandscape
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photoUtilsLibrary.isValid
import pl.norririo.library.photoUtilsLibrary.load
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.dipF
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.loadColorAttr
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.mapEngine.cameraUpdate.CameraPositionUpdate
import pl.norririo.mapEngine.polygon.Polygon
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.setRoundedImageBitmap
import pl.norririo.galmelia.coreAndroid.extensions.slideOutLeft
import pl.norririo.galmelia.coreAndroid.gallery.FullScreenPhotoActivity
import pl.norririo.galmelia.coreAndroid.webView.WebViewDecorator
import pl.norririo.galmelia.map.base.MapActivity
import pl.norririo.galmelia.map.base.settings.MapAnimation
import pl.norririo.galmelia.offlineMaps.databinding.ActivityOfflineMapDetailBinding
import pl.norririo.galmelia.offlineMaps.extensions.getMapId
import pl.norririo.galmelia.offlineMaps.extensions.putMapId
import pl.norririo.galmelia.offlineMaps.extensions.toPolygonOptions
import pl.norririo.galmelia.offlineMaps.view.detail.data.OfflineMapDetailViewState
import pl.norririo.galmelia.offlineMaps.view.detail.detailMapState.MapStateFragment
import pl.norririo.mapboxEngine.MapboxView

class OfflineMapDetailActivity : MapActivity() {
    private val detailViewModel: OfflineMapDetailViewModel by viewModel()
    private lateinit var viewBinding: ActivityOfflineMapDetailBinding
    /**
     * Returned by getInsetsLiveData, so the base MapActivity works with this same instance.
     */
    private val insetsLiveData = OfflineMapDetailInsets()
    /**
     * The state rendered last; renderMap compares its mapShape with the incoming one to skip
     * redrawing an unchanged outline.
     */
    private var lastViewState: OfflineMapDetailViewState? = null
    /**
     * Starts true so that the first state carrying a shape always moves the camera; renderMap
     * clears it once that map callback has run.
     */
    private var invokeCamera = true
    /**
     * The outline currently on the map, kept so that it can be removed before a new one is added
     * and only one is ever shown.
     */
    private var mapPolygon: Polygon? = null

    override fun inflateViewBinding(): ViewBinding {
        viewBinding = ActivityOfflineMapDetailBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun getInsetsLiveData(): OfflineMapDetailInsets {
        return insetsLiveData
    }

    override fun getMapboxView(): MapboxView {
        return viewBinding.offlineMapDetailMapView
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs it again.
        eventsLogger.logScreen(this, "Ekran detalu mapy offline")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null states are skipped, so renderViewState only ever receives a real state.
        detailViewModel.viewStateData.observeSkipNull(this) { renderViewState(it) }
        // The id may be null here when the intent carries no extras.
        detailViewModel.doStart(intent.extras?.getMapId())
        turnOffMapGestures()
        createStateFragment(savedInstanceState)

        // The ratio is width:height, so the bottom view is half as tall as it is wide in portrait
        // and a quarter as tall in landscape.
        viewBinding.offlineMapDetailBottomGalmeliaView.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            if (!isLandscape) params.dimensionRatio = "1:0.50"
            else params.dimensionRatio = "1:0.25"
            layoutParams = params
        }
        // Margins and animations depend on the system bar sizes, so they are set here rather than
        // once in onCreate.
        viewBinding.offlineMapDetailRoot.setOnApplyWindowInsetsListener { _, insets ->
            prepareSystemInsets(insets)
        }
    }

    private fun turnOffMapGestures() {
        // The preview is static: the user cannot scroll, tilt or zoom it, and the camera only
        // moves through renderMap.
        getMapboxView().postOnMap {
            scrollGesturesEnabled = false
            tiltGesturesEnabled = false
            zoomGesturesEnabled = false
        }
    }

    /**
     * Example: a bottom inset of 48 px gives the fragment container a bottom margin of dip(8) +
     * 48. The insets are returned unchanged.
     */
    private fun prepareSystemInsets(insets: WindowInsets): WindowInsets {
        viewBinding.fragmentContainer.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = dip(8) + insets.systemWindowInsetBottom
            layoutParams = params
        }
        viewBinding.offlineMapDetailMapCover.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = dip(8) + insets.systemWindowInsetTop
            layoutParams = params
        }
        // A new OfflineMapDetailAnimator is built each time insets arrive, so the animations
        // always use the current bottom inset.
        setupAnimations(insets.systemWindowInsetBottom)
        return insets
    }

    private fun createStateFragment(savedInstanceState: Bundle?) {
        // After a recreation the fragment manager restores the fragment itself; adding it again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    pl.norririo.galmelia.offlineMaps.R.id.fragment_container,
                    MapStateFragment().apply {
                        arguments = Bundle().putMapId(intent?.extras?.getMapId()!!)
                    })
                .commit()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An intent without a map id is ignored, and the current map stays on screen.
        intent?.extras?.getMapId()?.let { mapId ->
            detailViewModel.restart(mapId)
            currentFragment?.setNewId(mapId)
        }
    }

    private val currentFragment: MapStateFragment?
        get() = supportFragmentManager.fragments[0] as? MapStateFragment

    private fun setupAnimations(systemWindowInsetBottom: Int) {
        OfflineMapDetailAnimator(viewBinding).setupMapStateFragmentAnimations(
            systemWindowInsetBottom,
            currentFragment
        )
    }

    /**
     * The three flags are checked one by one, not as alternatives: if showSuccess and showLoading
     * are both set, the success views are filled and then hidden behind the progress view. With
     * showError alone, both the content and the progress view are hidden.
     */
    fun renderViewState(state: OfflineMapDetailViewState) {
        if (state.showSuccess) {
            renderSuccess(state)
            viewBinding.offlineMapDetailProgress.hideView()
            viewBinding.offlineMapDetailSuccessGroup.showView()
        }
        if (state.showLoading) {
            viewBinding.offlineMapDetailSuccessGroup.hideView()
            viewBinding.offlineMapDetailProgress.showView()
        }
        if (state.showError) {
            viewBinding.offlineMapDetailSuccessGroup.hideView()
            viewBinding.offlineMapDetailProgress.hideView()
        }
        // Saved only after rendering, so that renderMap, called from renderSuccess, still sees the
        // previous state.
        lastViewState = state
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun renderSuccess(state: OfflineMapDetailViewState) {
        viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailScale.text =
            state.mapScale
        viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailTitle.text =
            state.mapTitle
        viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailPrice.text =
            state.mapPurchaseDetail?.getText(resources)
        renderRoutesCountText(state)
        renderMapSize(state)
        renderSubtitle(state)
        renderMap(state)
        renderNoSpaceWarning(state.noSpaceWarning)
        renderPublisherLogo(state.publisherLogo)
        renderMapCover(state.mapCover)
        renderCountries(state)
        renderLegend(state.legendPhoto)
        renderFragment(state.mapFragment)
        viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailMapDownloadedIcon.show(
            state.isDownloaded
        )
        viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailDescription.apply {
            // The background comes from the theme, and the text colour is taken from the theme's
            // colorOnBackground, so the HTML text stays readable in light and dark themes.
            setBackgroundColor(loadColorAttr(com.google.android.material.R.attr.backgroundColor))
            // Hex of the ARGB color with the alpha byte dropped
            val hexColor = "#${
                loadColorAttr(com.google.android.material.R.attr.colorOnBackground).toHexString().drop(2)
                    .toUpperCasePreservingASCIIRules()
            }"
            // Example: a colour of 0xFF1A2B3C becomes "ff1a2b3c", then "1a2b3c" and finally
            // "#1A2B3C", which the decorator sets as the font colour next to a 14px font size.
            val html = WebViewDecorator()
                .setFontColor(hexColor)
                .setFontSize("14px").build(state.description)
            // The base URL is null, so the HTML is loaded from the string alone.
            loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        }
    }

    private fun renderNoSpaceWarning(shouldShow: Boolean) {
        if (shouldShow) {
            viewBinding.activityOfflineMapDetailMapInfoRoot.divider4.showView()
            viewBinding.activityOfflineMapDetailMapInfoRoot.noSpaceImg.showView()
            viewBinding.activityOfflineMapDetailMapInfoRoot.noSpaceInfo.showView()

        } else {
            viewBinding.activityOfflineMapDetailMapInfoRoot.divider4.hideView()
            viewBinding.activityOfflineMapDetailMapInfoRoot.noSpaceImg.hideView()
            viewBinding.activityOfflineMapDetailMapInfoRoot.noSpaceInfo.hideView()
        }
    }

    private fun renderLegend(legendPhoto: Photo?) {
        // A missing or invalid photo hides both the image and its label, so no empty section is
        // shown.
        if (legendPhoto == null || !legendPhoto.isValid()) {
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailLegend.hideView()
            viewBinding.activityOfflineMapDetailMapInfoRoot.legendLabel.hideView()
        } else {
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailLegend.showView()
            viewBinding.activityOfflineMapDetailMapInfoRoot.legendLabel.showView()
            // Tapping the legend opens it full screen.
            legendPhoto.load(this)
                .addTransition()
                .loadInto(viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailLegend)
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailLegend.onClick {
                FullScreenPhotoActivity.start(this, legendPhoto)
            }
        }
    }

    private fun renderFragment(mapFragmentPhoto: Photo?) {
        // The same pattern as renderLegend, but the image is loaded without the transition.
        if (mapFragmentPhoto == null || !mapFragmentPhoto.isValid()) {
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailMapFragment.hideView()
            viewBinding.activityOfflineMapDetailMapInfoRoot.fragmentLabel.hideView()
        } else {
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailMapFragment.showView()
            viewBinding.activityOfflineMapDetailMapInfoRoot.fragmentLabel.showView()
            mapFragmentPhoto.load(this)
                .loadInto(viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailMapFragment)
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailMapFragment.onClick {
                FullScreenPhotoActivity.start(this, mapFragmentPhoto)
            }
        }
    }

    private fun renderCountries(state: OfflineMapDetailViewState) {
        viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailCountry.renderCountries(
            state.countries
        )
    }

    private fun renderMapSize(state: OfflineMapDetailViewState) {
        viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailMapSize.text =
            state.mapSize
    }

    private fun renderRoutesCountText(state: OfflineMapDetailViewState) {
        // Example: a count of 3 fills the routes_on_map string with 3. A count of 0 hides the
        // line.
        if (state.routesCount != 0) {
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailLayers.showView()
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailLayers.text =
                getString(
                    R.string.routes_on_map,
                    state.routesCount
                )
        } else
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailLayers.hideView()
    }

    private fun renderSubtitle(state: OfflineMapDetailViewState) {
        if (state.showSubtitle) {
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailSubtitle.showView()
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailSubtitle.text =
                state.mapSubtitle
        } else {
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailSubtitle.hideView()
        }
    }

    private fun renderPublisherLogo(publisherLogo: Photo?) {
        // Unlike the legend, an invalid logo leaves the view as it is rather than hiding it.
        if (publisherLogo == null || !publisherLogo.isValid()) return
        publisherLogo.load(this)
            .loadInto(viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailPublisherLogo)
    }

    private fun renderMapCover(mapCover: Photo?) {
        if (mapCover == null || !mapCover.isValid()) return
        // The cover is fetched inside a coroutine tied to this activity's lifecycle and then shown
        // with 4 dp rounded corners.
        lifecycleScope.launchWhenCreated {
            val bitmap = mapCover.load(viewBinding.offlineMapDetailMapCover).get()
            viewBinding.offlineMapDetailMapCover.setRoundedImageBitmap(
                bitmap,
                dipF(4)
            )
        }
    }

    private fun renderMap(state: OfflineMapDetailViewState) {
        // Once the camera has been positioned, redraw only when the shape changes
        if (invokeCamera.not() && lastViewState?.mapShape == state.mapShape) return
        // A state without a shape draws nothing and leaves any existing outline in place.
        if (state.mapShape == null) return
        // The shape is copied with the state's alpha before it becomes polygon options.
        val options = state.mapShape!!.createWithNewAlpha(state.mapAlpha).toPolygonOptions()
        // The camera fits the shape's points with 48 dp of padding and uses the default animation
        // time.
        getMapboxView().postOnMap {
            updateCamera(
                update = CameraPositionUpdate.ToPointList(
                    list = state.mapShape!!.shape,
                    padding = dip(48),
                    animation = true,
                    duration = MapAnimation.defaultTime
                )
            )
            mapPolygon?.remove()
            mapPolygon = addPolygon(options)
            // Cleared only inside the callback, so states that arrive before it runs are still
            // drawn. Later states with an equal mapShape return early above.
            invokeCamera = false
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the base class has handled the back press, adding the slide-out exit
        // animation.
        slideOutLeft()
    }
}
