/*
 * Shows the detail screen of one offline map: the map id from the launching intent goes to the
 * view model, and each view state it emits is drawn into the layout and onto a map whose gestures
 * are turned off. A MapStateFragment is added once into a container. It is told about any later id
 * through onNewIntent. Its bottom margin and animations are rebuilt from the window insets each
 * time they are dispatched. The success path fills in text, photos, an HTML description and a
 * polygon outline. invokeCamera and lastViewState together decide whether the camera moves and the
 * outline is drawn again.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.detail

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import io.ktor.util.toUpperCasePreservingASCIIRules
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.androidUtilsLibrary.isLandscape
import pl.norririo.library.photoGalleryLibrary.fullscreen.startFullscreenGallery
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
import pl.norririo.mapboxEngine.MapboxView
import pl.norririo.galmelia.coreAndroid.extensions.setRoundedImageBitmap
import pl.norririo.galmelia.coreAndroid.extensions.slideOutLeft
import pl.norririo.galmelia.coreAndroid.webView.WebViewDecorator
import pl.norririo.galmelia.map.base.MapActivity
import pl.norririo.galmelia.map.base.settings.MapAnimation
import pl.norririo.galmelia.offlineMapsPresentation.R
import pl.norririo.galmelia.offlineMapsPresentation.databinding.ActivityOfflineMapDetailBinding
import pl.norririo.galmelia.offlineMapsPresentation.extensions.getMapId
import pl.norririo.galmelia.offlineMapsPresentation.extensions.putMapId
import pl.norririo.galmelia.offlineMapsPresentation.extensions.toPolygonOptions
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.data.OfflineMapDetailViewState
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.MapStateFragment

class OfflineMapDetailActivity : MapActivity() {

    /**
     * Assigned only in inflateViewBinding. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewBinding: ActivityOfflineMapDetailBinding
    override fun inflateViewBinding(): ViewBinding {
        viewBinding = ActivityOfflineMapDetailBinding.inflate(layoutInflater)
        return viewBinding
    }

    override val insetsLiveData = OfflineMapDetailInsets()

    private val detailViewModel: OfflineMapDetailViewModel by viewModel()

    override val mapboxView: MapboxView
        get() = viewBinding.offlineMapDetailMapView

    /**
     * Stays true until the map has run the postOnMap callback in renderMap. Renders that arrive
     * before then still pass the redraw check.
     */
    private var invokeCamera = true
    /**
     * Holds the previous state for renderMap's shape comparison. It is null on the first render,
     * so lastViewState?.mapShape is null then.
     */
    private var lastViewState: OfflineMapDetailViewState? = null
    private var mapPolygon: Polygon? = null
    /**
     * Reads index 0 of the fragment list, so it needs at least one added fragment. A fragment of
     * another type yields null.
     */
    private val currentFragment: MapStateFragment?
        get() = supportFragmentManager.fragments[0] as? MapStateFragment

    override fun onResume() {
        super.onResume()
        eventsLogger.logScreen(this, "Ekran detalu mapy offline")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // flowWithLifecycle collects only while the lifecycle is at least STARTED, its default. It
        // cancels collection when the activity stops and resumes it when it starts again.
        lifecycleScope.launch {
            detailViewModel.viewState
                .flowWithLifecycle(lifecycle)
                .collect {
                    renderViewState(it)
                }
        }

        // The id may be null here, because both extras and getMapId go through a safe call.
        detailViewModel.load(intent.extras?.getMapId())
        turnOffMapGestures()
        // Runs only on a fresh start. After recreation the fragment manager restores the fragment
        // itself.
        createStateFragment(savedInstanceState)

        val layoutParams = (viewBinding.offlineMapDetailBottomGalmeliaView.layoutParams
                as ConstraintLayout.LayoutParams)
        // The ratio is width to height, so the view's height follows its width. A 1080 px wide
        // view is 540 px tall in portrait and 270 px in landscape.
        if (!isLandscape()) {
            layoutParams.dimensionRatio = "1:0.50"
        } else {
            layoutParams.dimensionRatio = "1:0.25"
        }

        // Setting the params back makes the view request a new layout with the new ratio.
        viewBinding.offlineMapDetailBottomGalmeliaView.layoutParams = layoutParams

        // This listener may run many times. Each run recomputes the margins from a fixed 8 dp base
        // plus the current inset, so the values never add up across runs.
        viewBinding.offlineMapDetailRoot.setOnApplyWindowInsetsListener { _, insets ->
            prepareSystemInsets(insets)
        }
    }

    private fun turnOffMapGestures() {
        mapboxView.postOnMap { mapboxMap ->
            mapboxMap.setScrollGesturesEnabled(false)
            mapboxMap.setTiltGesturesEnabled(false)
            mapboxMap.setZoomGesturesEnabled(false)
        }
    }

    private fun prepareSystemInsets(insets: WindowInsets): WindowInsets {
        val layoutParams = (viewBinding.fragmentContainer.layoutParams as ViewGroup.MarginLayoutParams)
        // At density 3 with a 126 px bottom inset, the margin is 24 + 126 = 150 px.
        layoutParams.bottomMargin =
            dip(8) + insets.systemWindowInsetBottom
        viewBinding.fragmentContainer.layoutParams = layoutParams

        val mapCoverLayoutParams = (viewBinding.offlineMapDetailMapCover.layoutParams
                as ViewGroup.MarginLayoutParams)
        mapCoverLayoutParams.topMargin = dip(8) + insets.systemWindowInsetTop
        viewBinding.offlineMapDetailMapCover.layoutParams = mapCoverLayoutParams
        // The animations depend on the bottom inset, so they are built again on every insets
        // dispatch.
        setupAnimations(insets.systemWindowInsetBottom)

        return insets
    }

    private fun createStateFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            val fragment = MapStateFragment().apply {
                arguments = Bundle().putMapId(intent?.extras?.getMapId()!!)
            }
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only an intent that carries a map id has any effect. The view model restarts and the
        // fragment is pointed at the new id. getIntent still returns the original intent.
        // invokeCamera is not reset, so the camera moves only if the new shape differs from the
        // last one.
        intent.extras?.getMapId()?.let {
            detailViewModel.restart(it)
            currentFragment?.setNewId(it)
        }
    }

    private fun setupAnimations(systemWindowInsetBottom: Int) {
        // A new animator is built on each call and handed the fragment found at that moment, which
        // may be null.
        OfflineMapDetailAnimator(viewBinding)
            .setupMapStateFragmentAnimations(systemWindowInsetBottom, currentFragment)
    }

    /**
     * The three flags are checked one after another, so later blocks win. If showSuccess and
     * showLoading are both true, the content is filled in but its group is hidden and the progress
     * shows. An error hides both views and shows nothing else here.
     */
    private fun renderViewState(viewState: OfflineMapDetailViewState) {
        if (viewState.showSuccess) {
            renderSuccess(viewState)
            viewBinding.offlineMapDetailProgress.hideView()
            viewBinding.offlineMapDetailSuccessGroup.showView()
        }
        if (viewState.showLoading) {
            viewBinding.offlineMapDetailSuccessGroup.hideView()
            viewBinding.offlineMapDetailProgress.showView()
        }
        if (viewState.showError) {
            viewBinding.offlineMapDetailSuccessGroup.hideView()
            viewBinding.offlineMapDetailProgress.hideView()
        }

        // This is stored after rendering, so renderMap compares the new shape with the previous
        // state's shape.
        lastViewState = viewState
    }

    /**
     * The opt-in covers Int.toHexString, which belongs to the experimental hex formatting API.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun renderSuccess(viewState: OfflineMapDetailViewState) {
        viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailScale.text = viewState.mapScale
        viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailTitle.text = viewState.mapTitle
        // A null purchase detail clears the price text.
        viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailPrice.text =
            viewState.mapPurchaseDetail?.getText(resources)

        renderRoutesCountText(viewState)
        renderMapSize(viewState)
        renderSubtitle(viewState)
        renderMap(viewState)
        renderNoSpaceWarning(viewState.noSpaceWarning)
        renderPublisherLogo(viewState.publisherLogo)
        renderMapCover(viewState.mapCover)
        renderCountries(viewState)
        renderLegend(viewState.legendPhoto)
        renderFragment(viewState.mapFragment)
        viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailMapDownloadedIcon
            .show(viewState.isDownloaded)
        viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailDescription.apply {
            setBackgroundColor(loadColorAttr(com.google.android.material.R.attr.backgroundColor))
            // toHexString gives eight lowercase ARGB digits. drop(2) removes the alpha byte. For
            // example, 0xFF1C1B1F becomes "ff1c1b1f", then "1c1b1f", and finally "#1C1B1F". Any
            // transparency in the theme colour is lost.
            val fontColor =
                "#" + loadColorAttr(com.google.android.material.R.attr.colorOnBackground).toHexString().drop(2)
                    .toUpperCasePreservingASCIIRules()
            val data = WebViewDecorator()
                .setFontColor(fontColor)
                .setFontSize("14px")
                .build(viewState.description)
            // The HTML goes into the WebView with no base URL or history URL, declared as UTF-8.
            loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)
        }
    }

    /**
     * The divider, icon and text are always shown or hidden together.
     */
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
        if (legendPhoto != null && legendPhoto.isValid) {
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailLegend.showView()
            viewBinding.activityOfflineMapDetailMapInfoRoot.legendLabel.showView()

            // Only the legend is loaded with a transition. A click opens the fullscreen gallery on
            // this single photo.
            legendPhoto.load(this)
                .addTransition()
                .loadInto(viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailLegend)
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailLegend.onClick {
                startFullscreenGallery(legendPhoto)
            }
        } else {
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailLegend.hideView()
            viewBinding.activityOfflineMapDetailMapInfoRoot.legendLabel.hideView()
        }
    }

    private fun renderFragment(mapFragmentPhoto: Photo?) {
        if (mapFragmentPhoto != null && mapFragmentPhoto.isValid) {
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailMapFragment
                .showView()
            viewBinding.activityOfflineMapDetailMapInfoRoot.fragmentLabel.showView()

            // Loaded without the transition used for the legend. A click opens the fullscreen
            // gallery on this photo.
            mapFragmentPhoto.load(this)
                .loadInto(viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailMapFragment)
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailMapFragment.onClick {
                startFullscreenGallery(mapFragmentPhoto)
            }
        } else {
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailMapFragment.hideView()
            viewBinding.activityOfflineMapDetailMapInfoRoot.fragmentLabel.hideView()
        }
    }

    private fun renderCountries(viewState: OfflineMapDetailViewState) {
        viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailCountry.renderCountries(viewState.countries)
    }

    private fun renderMapSize(viewState: OfflineMapDetailViewState) {
        viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailMapSize.text = viewState.mapSize
    }

    private fun renderRoutesCountText(viewState: OfflineMapDetailViewState) {
        val routesCount = viewState.routesCount
        // A count of 0 hides the line. Any other count, for example 3, is formatted into the
        // routes_on_map string.
        if (routesCount != 0) {
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailLayers.showView()
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailLayers.text =
                resources.getString(pl.norririo.galmelia.coreAndroid.R.string.routes_on_map, routesCount)
        } else {
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailLayers.hideView()
        }
    }

    private fun renderSubtitle(viewState: OfflineMapDetailViewState) {
        if (viewState.showSubtitle) {
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailSubtitle.showView()
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailSubtitle.text = viewState.mapSubtitle
        } else {
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailSubtitle.hideView()
        }
    }

    private fun renderPublisherLogo(publisherLogo: Photo?) {
        // An invalid or missing logo hides the view.
        if (publisherLogo != null && publisherLogo.isValid) {
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailPublisherLogo.showView()
            publisherLogo.load(this)
                .loadInto(viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailPublisherLogo)
        } else {
            viewBinding.activityOfflineMapDetailMapInfoRoot.offlineMapDetailPublisherLogo.hideView()
        }
    }

    private fun renderMapCover(mapCover: Photo?) {
        if (mapCover != null && mapCover.isValid) {
            // Each call launches a new coroutine, and the body runs only once the lifecycle has
            // reached CREATED. The corner radius is 4 dp, which is 12 px at density 3.
            lifecycleScope.launchWhenCreated {
                val bitmap = mapCover.load(viewBinding.offlineMapDetailMapCover).get()
                viewBinding.offlineMapDetailMapCover.setRoundedImageBitmap(bitmap, dipF(4))
            }
        } else {
            // A missing or invalid cover falls back to the placeholder drawable, which is shown
            // without rounding.
            viewBinding.offlineMapDetailMapCover.setImageResource(pl.norririo.galmelia.coreAndroid.R.drawable.cover_no_photo)
        }
    }

    private fun renderMap(viewState: OfflineMapDetailViewState) {
        // Once the camera has been moved, only a changed shape is drawn again
        if (invokeCamera || lastViewState?.mapShape != viewState.mapShape) {
            viewState.mapShape?.let { mapShape ->
                val options = mapShape.createWithNewAlpha(viewState.mapAlpha).toPolygonOptions()
                mapboxView.postOnMap { mapboxMap ->
                    mapboxMap.updateCamera(
                        CameraPositionUpdate.ToPointList(mapShape.shape, dip(48), null, true, MapAnimation.defaultTime)
                    )
                    // The previous polygon is removed first, so at most one outline is on the map.
                    mapPolygon?.remove()
                    mapPolygon = mapboxMap.addPolygon(options)
                    // This is cleared inside the map callback, so only a polygon actually placed
                    // on the map ends the first-draw phase.
                    invokeCamera = false
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // slideOutLeft is called after super.onBackPressed has run.
        slideOutLeft()
    }
}
