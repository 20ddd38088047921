/*
 * Builds the detail screen from the activity binding and the included content layout, and passes
 * the like, removal and sending widgets their models. It then collects each model's state and
 * events while the activity is at least started. The view model holds all the data. The activity
 * renders State, the contests and the save state, and does what needs a Context: writing GPX
 * files, saving photos to the gallery, showing toasts and opening other screens. load() runs only
 * on a fresh start; after recreation the retained view model's state is rendered again.
 */
package pl.norririo.galmelia.trips.detail

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.EditRouteNavigator
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.extensions.putColor
import pl.norririo.galmelia.coreAndroid.extensions.putId
import pl.norririo.galmelia.coreAndroid.extensions.putNavigationEndLatLng
import pl.norririo.galmelia.coreAndroid.extensions.putUserLogin
import pl.norririo.galmelia.coreAndroid.extensions.saveToGallery
import pl.norririo.galmelia.coreAndroid.extensions.shareCommunityRoute
import pl.norririo.galmelia.coreAndroid.extensions.startGoogleMapNavigation
import pl.norririo.galmelia.trips.R
import pl.norririo.galmelia.trips.databinding.ActivityTripDetailBinding
import pl.norririo.galmelia.contest.dependencyInjection.availability.ContestAvailability
import pl.norririo.galmelia.trips.databinding.LayoutTripContentBinding
import pl.norririo.galmelia.trips.databinding.ViewContestBinding
import pl.norririo.galmelia.trips.detail.dialog.PickColorDialog
import pl.norririo.galmelia.trips.detail.dialog.RemoveRouteFromGalmeliaDialog
import pl.norririo.galmelia.trips.detail.dialog.putTraceType
import pl.norririo.galmelia.trips.detail.model.contest.ContestViewEvent
import pl.norririo.galmelia.trips.detail.model.contest.ContestViewState
import pl.norririo.galmelia.trips.detail.model.downloadGpx.FakeDownloadFile
import pl.norririo.galmelia.trips.detail.model.downloadGpx.notification.OpenDownloadsNotification
import pl.norririo.galmelia.trips.detail.model.downloadGpx.viewData.GpxViewEvent
import pl.norririo.galmelia.trips.detail.model.like.LikeWidget
import pl.norririo.galmelia.trips.detail.model.removeRoute.RemoveRouteWidget
import pl.norririo.galmelia.trips.detail.model.exportPhotos.viewData.ExportPhotosViewEvent
import pl.norririo.galmelia.trips.detail.model.sendToGalmelia.SendToGalmeliaWidget
import pl.norririo.galmelia.trips.detail.model.sendToGalmelia.viewData.SendToGalmeliaState
import pl.norririo.galmelia.trips.detail.model.saveRoute.viewData.DownloadedState
import pl.norririo.galmelia.trips.detail.model.saveRoute.viewData.SaveRouteViewState
import pl.norririo.galmelia.tripsCommon.util.PointsToGpxConverter
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.library.photoUtilsLibrary.loadInto
import pl.norririo.library.viewUtilsLibrary.longToast
import pl.norririo.galmelia.coreAndroid.R as CoreR

/**
 * A community route's detail: its map and track above (TripMapFragment), and below its name and
 * figures, the like widget, sharing, navigating to its start (the app's planner or Google Maps), putting
 * it on my map, saving it to the phone, downloading it as a GPX file, the owner's editing and removal,
 * sending a recorded route not sent yet, saving its photos in the gallery, its author, contests and
 * comments (layout_trip_content).
 */
class TripDetailActivity : AppCompatActivity() {

    /**
     * Scoped to this activity by Koin; RemoveRouteAlsoFromPhoneDialog reaches the same instance
     * through sharedViewModel.
     */
    private val viewModel: RouteDetailFeatureViewModel by viewModel()
    private val inAppNavigator: InAppNavigator by inject()
    private val editRouteNavigator: EditRouteNavigator by inject()
    private val currentUserStorage: CurrentUserStorage by inject()
    private lateinit var viewBinding: ActivityTripDetailBinding
    /**
     * Bound to the trip_content view inside the activity layout, not inflated on its own.
     */
    private lateinit var content: LayoutTripContentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityTripDetailBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Must come after setContentView, because findViewById looks up trip_content in the layout
        // that was just set.
        content = LayoutTripContentBinding.bind(findViewById<View>(R.id.trip_content))
        // The widgets subscribe to their models themselves; here they are only created and started
        // with this activity as their lifecycle owner.
        LikeWidget(this, content.likeView, viewModel.likeModel)
            .startListening(this, viewBinding.routeDetailRootLayout, inAppNavigator)
        RemoveRouteWidget(this, supportFragmentManager, content, viewModel.removeRouteModel).startListening(this)
        SendToGalmeliaWidget(this, viewBinding.routeDetailRootLayout, content.layoutSendToGalmelia, viewModel.sendToGalmeliaModel).startListening(this)
        lifecycleScope.launch {
            // Shown for a recorded route that can be sent, and while and after it is sent from here
            viewModel.sendToGalmeliaModel.viewStateData.flowWithLifecycle(lifecycle).collect {
                content.layoutSendToGalmelia.root.isVisible = it.isLoading || it.isFailure || it.sendToGalmeliaState == SendToGalmeliaState.SENT
            }
        }
        content.layoutExportPhotos.root.setOnClickListener { viewModel.exportPhotosModel.savePhotosInGallery() }
        lifecycleScope.launch {
            viewModel.exportPhotosModel.viewStateData.flowWithLifecycle(lifecycle).collect {
                // Hidden unless export is allowed and there is at least one photo; for example,
                // canExport with photosSize 0 hides it.
                content.layoutExportPhotos.root.isVisible = it.canExport && it.photosSize > 0
                // Disabled while an export runs, so a second tap cannot start another one.
                content.layoutExportPhotos.root.isEnabled = !it.isLoading
                content.layoutExportPhotos.exportPhotosProgress.isVisible = it.isLoading
            }
        }
        lifecycleScope.launch {
            // Gallery writes run on Dispatchers.IO. Any event other than PhotosDownloaded, or any
            // file that fails, shows the error toast. The first failure stops the loop, so files
            // written before it stay in the gallery.
            viewModel.exportPhotosModel.viewEvent.flowWithLifecycle(lifecycle).collect { event ->
                val saved = event is ExportPhotosViewEvent.PhotosDownloaded &&
                    withContext(Dispatchers.IO) { runCatching { event.files.forEach { saveToGallery(it) } }.isSuccess }
                longToast(if (saved) CoreR.string.photo_saved_in_gallery else pl.norririo.library.translationsLibrary.R.string.error_occurred)
                // Reported back after every event, whether it succeeded or failed.
                viewModel.exportPhotosModel.savingFinished()
            }
        }
        lifecycleScope.launch {
            // Every permission event shows the same toast, whatever it carries.
            viewModel.exportPhotosModel.permissionViewEvent.flowWithLifecycle(lifecycle).collect { longToast(CoreR.string.msg_allow_file_permission_to_save_photo) }
        }
        // The pick listener is set each time a dialog attaches, including a PickColorDialog
        // restored after recreation, because the dialog keeps its listener in a plain field that
        // is not saved.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is PickColorDialog) fragment.setOnColorPicked { (color, type) ->
                lifecycleScope.launch {
                    // join waits for addToMyMap's coroutine to finish, so the toast appears only
                    // after the my-map call has returned.
                    viewModel.addToMyMap(color, type).join()
                    longToast(CoreR.string.msg_route_added_to_my_map)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.stateFlow.flowWithLifecycle(lifecycle).collect(::render)
        }
        lifecycleScope.launch {
            // The marker of the current my-map style is shown only while the route is on my map.
            viewModel.myMapPreferences.flowWithLifecycle(lifecycle).collect { content.layoutRouteHeader.addedToMapStyle.isVisible = it != null }
        }
        content.downloadGpxLayout.downloadGpxText.setText(CoreR.string.download_as_gpx)
        // The download result comes back as a GpxViewEvent, which is collected below.
        content.downloadGpxLayout.root.setOnClickListener { viewModel.downloadGpxModel.startGpxDownloading() }
        lifecycleScope.launch {
            viewModel.contestModel.viewState.flowWithLifecycle(lifecycle).collect(::renderContests)
        }
        lifecycleScope.launch {
            viewModel.contestModel.viewEvent.flowWithLifecycle(lifecycle).collect { event ->
                content.layoutContest.progressView.isVisible = event == ContestViewEvent.Sending
                if (event == ContestViewEvent.Error) longToast(pl.norririo.library.translationsLibrary.R.string.error_occurred)
            }
        }
        lifecycleScope.launch {
            viewModel.saveRouteModel.viewStateData.flowWithLifecycle(lifecycle).collect(::renderSaveRoute)
        }
        lifecycleScope.launch {
            // Anything other than a DownloadGpx event with permission granted shows the error
            // toast.
            viewModel.downloadGpxModel.viewEvent.flowWithLifecycle(lifecycle).collect { event ->
                if (event is GpxViewEvent.DownloadGpx && event.permissionStatus) writeGpx(event)
                else longToast(pl.norririo.library.translationsLibrary.R.string.error_occurred)
            }
        }
        if (savedInstanceState == null) {
            // The application context outlives this activity, so a load still running after a
            // rotation does not hold a destroyed activity. Missing extras become an empty Bundle.
            viewModel.load(applicationContext, intent.extras ?: Bundle())
        }
    }

    private fun renderSaveRoute(state: SaveRouteViewState) {
        val saveRoute = content.layoutSaveRoute
        saveRoute.saveToPhoneProgress.isVisible = state.isLoading
        // Hidden only for CANNOT_DOWNLOAD; every other state shows the button.
        saveRoute.root.isVisible = state.isDownloaded != DownloadedState.CANNOT_DOWNLOAD
        val isSaved = state.isDownloaded == DownloadedState.DOWNLOADED
        saveRoute.saveToPhoneText.setText(if (isSaved) CoreR.string.remove_from_phone else CoreR.string.save_to_phone)
        // The listener is replaced on every render and captures that state's isSaved, so a tap
        // acts on the state last shown.
        saveRoute.root.setOnClickListener {
            // closeActivity = false keeps this screen open after the copy is removed from the
            // phone.
            if (isSaved) viewModel.saveRouteModel.removeFromPhone(closeActivity = false) else viewModel.saveRouteModel.saveToPhone()
        }
    }

    /** The open contests of the user's own route; one it can still enter has its button on. */
    private fun renderContests(state: ContestViewState) {
        val contests = content.layoutContest
        contests.root.isVisible = state.contestModels.isNotEmpty()
        // Cleared on every render; a Sending event turns it on again.
        contests.progressView.isVisible = false
        // The rows are rebuilt from scratch on every state, so rows from earlier states do not
        // pile up.
        contests.contestLayout.removeAllViews()
        state.contestModels.forEach { contest ->
            val row = ViewContestBinding.inflate(layoutInflater, FrameLayout(this).also(contests.contestLayout::addView))
            contest.photo.loadInto(row.contestPhoto)
            row.contestTitle.text = contest.name
            row.contestInfo.text = contest.description
            row.contestButton.setText(CoreR.string.submit_the_route_to_the_contest)
            // Only CAN_SUBMIT enables the button; every other availability shows the contest with
            // its button disabled.
            row.contestButton.isEnabled = contest.availability == ContestAvailability.CAN_SUBMIT
            row.contestButton.setOnClickListener { viewModel.contestModel.submitContest(contest.id) }
        }
    }

    /** The route's points as a GPX file in the phone's Downloads. */
    private fun writeGpx(event: GpxViewEvent.DownloadGpx) {
        // The whole GPX text is built in memory and then handed over as a byte stream.
        val gpx = PointsToGpxConverter.createWithTimestamps(event.gpxPoints, event.gpxPointsRouteName)
        lifecycleScope.launch {
            // The file name is the route name plus .gpx, so a route named Loop gives Loop.gpx. The
            // write runs in lifecycleScope and is cancelled if the activity is destroyed.
            FakeDownloadFile(applicationContext, OpenDownloadsNotification(applicationContext))
                .fakeDownload("${event.gpxPointsRouteName}.gpx", GPX_MIME, gpx.byteInputStream(), "", showNotification = true)
        }
    }

    private fun render(state: RouteDetailFeatureViewModel.State) {
        val route = state.route
        // With no route, the title shows the error text after a failure and stays empty while
        // loading.
        content.layoutRouteHeader.tripName.text = when {
            route != null -> route.name
            state.isError -> getString(pl.norririo.library.translationsLibrary.R.string.error_occurred)
            else -> ""
        }
        content.routeDescription.text = route?.let {
            // For example, location Kraków and 12.34 km give "Kraków · 12.3 km", and a null
            // location leaves only the distance. format uses the default locale, so the decimal
            // separator can be a comma.
            val place = listOfNotNull(it.location, "%.1f km".format(it.distance.inKilometers)).joinToString(" · ")
            // A blank description adds no empty second line.
            listOfNotNull(place, it.description.ifBlank { null }).joinToString("\n")
        } ?: ""
        // Everything below needs a route, so while loading or after an error the rest of the
        // screen keeps the values it had before.
        if (route == null) return
        val session = currentUserStorage.currentUserSession
        val galmeliaId = route.routeType.loadGalmeliaRouteIdOrNull()
        // The stored start point is used first, then the first trace point. With neither, both
        // navigation buttons are hidden, so the start!! in their listeners is only reached when
        // start is not null.
        val start = route.startLatLngAlt ?: route.trace.firstOrNull()
        content.routeDetailStatsView.setRoute(route)
        content.layoutRouteHeader.categoryName.setText(route.activityType.textRes)
        content.officialRoute.isVisible = route.isOfficialTrail
        content.recommended.isVisible = route.recommended
        content.shareRouteView.isVisible = route.canBeShared()
        content.shareRouteView.setOnClickListener { shareCommunityRoute(route.name, route.slug) }
        content.navigateByGalmeliaView.isVisible = start != null
        content.navigateByGalmeliaView.setOnClickListener {
            inAppNavigator.openUserMap(AppNavigationRequest(this) { it.putExtras(Bundle().putNavigationEndLatLng(start!!, route.name)) })
        }
        content.navigateByGoogleMapsView.isVisible = start != null
        content.navigateByGoogleMapsView.setOnClickListener { startGoogleMapNavigation(start!!) }
        // The edit screen reads the route from the server, so only a route there is edited from here.
        content.editRouteLayout.isVisible = galmeliaId != null && route.canEditRoute(session)
        // galmeliaId!! runs only on a tap, and the layout is visible only when the id is not null.
        content.editRouteLayout.setOnClickListener { editRouteNavigator.startEditOnlineDetail(this, galmeliaId!!, resetIntro = false) }
        content.deleteRouteLayout.isVisible = route.canRemoveRouteFromGalmeliaPl(session)
        content.deleteRouteLayout.setOnClickListener { RemoveRouteFromGalmeliaDialog().show(supportFragmentManager, "remove_route_warning") }
        content.layoutRouteHeader.addToMyMap.isVisible = route.routeType.canBePinned
        // The caption is found by its tag rather than through the binding, and it follows the same
        // canBePinned rule as the button.
        content.layoutRouteHeader.root.findViewWithTag<View>("add_to_my_map_caption").isVisible = route.routeType.canBePinned
        content.layoutRouteHeader.addToMyMap.setOnClickListener { pickMyMapStyle() }
        // The button and the style marker open the same picker, so the user can add the route or
        // restyle it from either.
        content.layoutRouteHeader.addedToMapStyle.setOnClickListener { pickMyMapStyle() }
        val owner = route.owner
        // The author line, avatar and profile link show or hide together, depending on whether the
        // route has an owner.
        listOf(content.addedBy, content.userAvatar, content.showUserProfile).forEach { it.isVisible = owner != null }
        if (owner != null) {
            // A null or blank display name falls back to the login.
            content.addedBy.text = getString(CoreR.string.spec_added_by, owner.name?.ifBlank { null } ?: owner.login)
            content.showUserProfile.setOnClickListener {
                inAppNavigator.openUserProfile(AppNavigationRequest(this) { it.putExtras(Bundle().putId(owner.id).putUserLogin(owner.login)) })
            }
        }
    }

    /** The line style and colour the route gets on my map; the current ones are marked. */
    private fun pickMyMapStyle() {
        // Read once when the dialog opens; with no current preferences the dialog gets empty
        // arguments and starts from its own defaults.
        val preferences = viewModel.myMapPreferences.value
        PickColorDialog().apply {
            arguments = Bundle().also { bundle -> preferences?.let { bundle.putTraceType(it.traceType).putColor(it.color) } }
        }.show(supportFragmentManager, "COLOR_DIALOG")
    }
}

/**
 * The MIME type given to the download of the GPX file.
 */
private const val GPX_MIME = "application/gpx+xml"
