package pl.norririo.galmelia.userMap.userFeature

import android.os.Bundle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.admob.fullscreen.FullscreenAd
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.coreAndroid.screen.DrawerActivity
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.MapPreviewInteractionListener
import pl.norririo.galmelia.recordTrack.recording.RecordingPort
import pl.norririo.galmelia.search.hintList.SearchHintPort
import pl.norririo.galmelia.search.hintList.SearchUserMapPort
import pl.norririo.galmelia.trips.search.getStartModifiers
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.userMap.databinding.ActivityUserMapBinding
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.BottomPanelPort
import pl.norririo.galmelia.userMap.search.RouteQueryPort
import pl.norririo.galmelia.userMap.search.hintResolver.RouteSearchHintHandler
import pl.norririo.galmelia.userMap.userFeature.map.UserMapPort
import pl.norririo.galmelia.userMap.userFeature.map.myMap.addNewMap.AndroidAddNewMyMapViewModel
import pl.norririo.galmelia.userMap.userFeature.map.myMap.editMyMap.AndroidEditMyMapViewModel

class UserMapFeatureActivity : DrawerActivity(), MapPreviewInteractionListener, InsetsProvider,
    RecordingPort, UserMapPort, BottomPanelPort, RouteQueryPort, SearchHintPort, SearchUserMapPort {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: ActivityUserMapBinding

    private val addMyMapViewModel: AndroidAddNewMyMapViewModel by viewModel()
    private val editMyMapViewModel: AndroidEditMyMapViewModel by viewModel()

    private val appConfiguration: ApplicationConfiguration by inject()

    private val routeDetailNavigator: RouteDetailNavigator by inject()

    /**
     * The NavController is looked up on every access. The cast throws if the user_feature_nav
     * fragment is missing or is not a NavHostFragment.
     */
    private val controller: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.user_feature_nav) as NavHostFragment).navController

    private val fullScreenAd: FullscreenAd by inject()

    private val hintResolver: RouteSearchHintHandler by inject()
    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to this screen logs it again.
        getEventsLogger().logScreen(this, "Ekran mapy użytkownika")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preloadInsets()
        getUserMapFeatureViewModel().mapOpened()
        fullScreenAd.load()
        getInsetsLiveData().listenForInsets(
            viewBinding.userMapRoot,
            viewBinding.userMapDrawer.findViewById(pl.norririo.galmelia.coreAndroid.R.id.navigation_drawer_root)
        )
        getInsetsLiveData().observeSkipNull(this, insetsObserver(this))
        lifecycleScope.launch {
            // flowWithLifecycle pauses collection below STARTED and restarts it on return, so
            // events are rendered only while the screen is visible.
            getUserMapFeatureViewModel().viewEvent.flowWithLifecycle(lifecycle).collect {
                renderViewEvent(it)
            }
        }
        lifecycleScope.launch {
            getMapAttachmentsViewModel().viewEvent.flowWithLifecycle(lifecycle).collect { event ->
                renderMapAttachmentViewEvent(event)
            }
        }
        lifecycleScope.launch {
            getRecordingViewModel().recordingMapStateData.flowWithLifecycle(lifecycle).collect {
                renderRecordingMapState(it)
            }
        }
        lifecycleScope.launch {
            getRecordingViewModel().observeRecordingState.flowWithLifecycle(lifecycle).collect {
                resolveNewState(it)
            }
        }
        lifecycleScope.launch {
            getRecordingViewModel().recordingStateViewEvent.flowWithLifecycle(lifecycle).collect {
                renderViewEvent(it)
            }
        }
        lifecycleScope.launch {
            // Unlike the other collectors, this one does not use flowWithLifecycle, so it keeps
            // collecting while the activity is stopped, until lifecycleScope is cancelled on
            // destroy.
            getNavigationViewModel().model.observeIsNavigating.collect(
                isNavigatingCollector(
                    this@UserMapFeatureActivity
                )
            )
        }
        // Intent arguments are applied only on first creation. After a rotation or process restore
        // the saved state already reflects them, and applying them again would repeat their
        // effect.
        if (savedInstanceState == null) {
            checkIntentArguments()
        }
        setupNavigationListener()
        viewBinding.vectorTileOpenSettings.mapVectorTilesSettingsCloseIc.onClick {
            hideVectorTilesCloud()
        }
        viewBinding.vectorTileOpenSettings.mapVectorTilesGoToSettings.onClick {
            navigateToSettings(controller)
            hideVectorTilesCloud()
        }
        // The chips are built before the view models are observed, because the observers need the
        // chip factory.
        val chipFactory =
            setupChips()
        observeViewModels(chipFactory)
        setupSearchViewListeners()
        // The start modifiers are null when the intent has no extras.
        getRouteFeatureViewModel().doStart(intent.extras?.getStartModifiers())
    }

}
