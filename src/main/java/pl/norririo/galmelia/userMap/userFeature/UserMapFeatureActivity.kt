package pl.norririo.galmelia.userMap.userFeature

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteTopPanelViewModel
import pl.norririo.library.navigationViewLibrary.AndroidNavigationViewModel
import pl.norririo.mapboxEngine.mapInitializer.MapInitializerScope
import pl.norririo.galmelia.admob.R
import pl.norririo.galmelia.admob.fullscreen.FullscreenAd
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.coreAndroid.screen.DrawerActivity
import pl.norririo.galmelia.inAppAds.fullscreen.FullscreenPolicies
import pl.norririo.galmelia.map.camera.LastSavedLocationGlobalMapInitPosition
import pl.norririo.galmelia.offlineMapsPresentation.attachments.MapAttachmentViewModel
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.MapPreviewInteractionListener
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.MapPreviewViewModel
import pl.norririo.galmelia.recordTrack.recording.RecordTrackViewModel
import pl.norririo.galmelia.recordTrack.recording.RecordingPort
import pl.norririo.galmelia.search.hintList.SearchHintListViewModel
import pl.norririo.galmelia.search.hintList.SearchHintPort
import pl.norririo.galmelia.search.hintList.SearchUserMapPort
import pl.norririo.galmelia.search.searchView.SearchWidgetViewModel
import pl.norririo.galmelia.userMap.databinding.ActivityUserMapBinding
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.BottomPanelPort
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.FindRouteBottomPanelViewModel
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.saveRoute.SaveRouteViewModel
import pl.norririo.galmelia.userMap.myPointDetail.add.AndroidAddMyPlaceViewModel
import pl.norririo.galmelia.userMap.myPointDetail.edit.AndroidEditMyPlaceViewModel
import pl.norririo.galmelia.userMap.myPointDetail.tags.AndroidTagsViewModel
import pl.norririo.galmelia.userMap.search.RouteQueryPort
import pl.norririo.galmelia.userMap.search.RouteSearchFeatureViewModel
import pl.norririo.galmelia.userMap.search.RouteSearchViewAnimator
import pl.norririo.galmelia.userMap.search.hintResolver.RouteSearchHintHandler
import pl.norririo.galmelia.userMap.search.map.RouteSearchMapViewModel
import pl.norririo.galmelia.userMap.search.result.data.RouteResultViewModel
import pl.norririo.galmelia.userMap.userFeature.advertisment.AdvertisementPanelViewModel
import pl.norririo.galmelia.userMap.userFeature.map.UserMapPort
import pl.norririo.galmelia.userMap.userFeature.map.UserMapViewModel
import pl.norririo.galmelia.userMap.userFeature.map.insets.MapInsetsProvider
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapViewModel
import pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList.MyMapListViewModel

/**
 * Hosts the user map screen and implements the ports that its panels, search and recording
 * features call back into.
 */
class UserMapFeatureActivity :DrawerActivity(), MapPreviewInteractionListener,
    InsetsProvider,
    RecordingPort,
    UserMapPort,
    BottomPanelPort,
    RouteQueryPort,
    SearchHintPort,
    SearchUserMapPort {

    private var premiumShowCloud = false
    /**
     * Koin's viewModel() is lazy: each view model is created on first access, scoped to this
     * activity, and kept across configuration changes.
     */
    private val advertisementViewModel:  AdvertisementPanelViewModel  by viewModel()

    private var topInsets = 0
    /**
     * Exposed through InsetsProvider.
     */
    override val insetsLiveData: UserMapInsets = UserMapInsets()

    /**
     * Runs at construction, before onCreate, so the map init position is already set when the
     * layout's map starts up.
     */
    init {
        // The map opens at the last saved location
        MapInitializerScope.setGlobalMapInitPosition(LastSavedLocationGlobalMapInitPosition())
    }

    /**
     * inject() is lazy, so these are resolved on first access rather than at construction.
     */
    private val inAppNavigator by inject<InAppNavigator>()
    private val mapInsetsProvider: MapInsetsProvider by inject()
    private val userMapFeatureViewModel: UserMapFeatureViewModel by viewModel()
    internal val userMapViewModel: UserMapViewModel by viewModel()
    private val previewViewModel: MapPreviewViewModel by viewModel()
    private val mapAttachmentsViewModel: MapAttachmentViewModel by viewModel()
    private val recordingViewModel: RecordTrackViewModel by viewModel()
    private val navigationViewModel: AndroidNavigationViewModel by viewModel()

    private val findRouteBottomViewModel: FindRouteBottomPanelViewModel by viewModel()
    private val findRouteTopViewModel: FindRouteTopPanelViewModel by viewModel()
    private val routeFeatureViewModel: RouteSearchFeatureViewModel by viewModel()
    private val searchViewModel: SearchWidgetViewModel by viewModel()
    private val searchHintViewModel: SearchHintListViewModel by viewModel()
    private val resultViewModel: RouteResultViewModel by viewModel()
    private val mapViewModel: RouteSearchMapViewModel by viewModel()
    private val saveRouteViewModel: SaveRouteViewModel by viewModel()
    private val myMapViewModel: MyMapViewModel by viewModel()
    private val addMyPlaceViewModel: AndroidAddMyPlaceViewModel by viewModel()
    private val editMyPlaceViewModel: AndroidEditMyPlaceViewModel by viewModel()
    private val tagsViewModel: AndroidTagsViewModel by viewModel()
    private val myMapListViewModel: MyMapListViewModel by viewModel()
    private val addMyMapViewModel: UserMapFeatureViewModel by viewModel()
    private val editMyMapViewModel: UserMapFeatureViewModel by viewModel()

    private val appConfiguration: AppConfiguration by inject()

    private val routeDetailNavigator: RouteDetailNavigator by inject()

    /**
     * Lazy because getString needs the activity's resources, which are not available while the
     * activity is being constructed.
     */
    private val fullScreenAd: FullscreenAd by lazy {
        FullscreenAd(
            this,
            getString(R.string.ad_full_screen_route_find),
            FullscreenPolicies.routeSearchAdPolicy
        )
    }

    /**
     * Built on first use; this activity is passed in as one of its collaborators.
     */
    private val hintResolver by lazy {
        RouteSearchHintHandler(
            inAppNavigator,
            eventsLogger,
            this,
            routeDetailNavigator
        )
    }

    /**
     * Assigned only in inflateViewBinding; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewBinding: ActivityUserMapBinding

    /**
     * Lazy because it reads viewBinding, so it must not be touched before inflateViewBinding has
     * run.
     */
    private val searchAnimator by lazy {
        RouteSearchViewAnimator(
            viewBinding,
            lifecycleScope
        )
    }

    private var moveToUserLocation = true

    /**
     * Besides returning the binding, this stores it in viewBinding. Everything that reads
     * viewBinding, including searchAnimator, depends on this call happening first.
     */
    override fun inflateViewBinding():ViewBinding = ActivityUserMapBinding.inflate(layoutInflater).also { viewBinding = it }

}
