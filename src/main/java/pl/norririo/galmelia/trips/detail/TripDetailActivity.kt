package pl.norririo.galmelia.trips.detail

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.trips.R
import pl.norririo.galmelia.trips.databinding.ActivityTripDetailBinding
import pl.norririo.galmelia.trips.databinding.LayoutRouteHeaderBinding
import pl.norririo.galmelia.contest.dependencyInjection.availability.ContestAvailability
import pl.norririo.galmelia.trips.databinding.LayoutContestBinding
import pl.norririo.galmelia.trips.databinding.LayoutDownloadGpxBinding
import pl.norririo.galmelia.trips.databinding.ViewContestBinding
import pl.norririo.galmelia.trips.detail.model.contest.ContestViewEvent
import pl.norririo.galmelia.trips.detail.model.contest.ContestViewState
import pl.norririo.galmelia.trips.databinding.LayoutSaveRouteBinding
import pl.norririo.galmelia.trips.detail.model.downloadGpx.FakeDownloadFile
import pl.norririo.galmelia.trips.detail.model.downloadGpx.notification.OpenDownloadsNotification
import pl.norririo.galmelia.trips.detail.model.downloadGpx.viewData.GpxViewEvent
import pl.norririo.galmelia.trips.detail.model.like.LikeWidget
import pl.norririo.galmelia.trips.detail.model.saveRoute.viewData.DownloadedState
import pl.norririo.galmelia.trips.detail.model.saveRoute.viewData.SaveRouteViewState
import pl.norririo.galmelia.tripsCommon.util.PointsToGpxConverter
import pl.norririo.library.viewUtilsLibrary.longToast
import pl.norririo.galmelia.coreAndroid.R as CoreR

/**
 * A community route's detail: its name, place and length, the like widget, saving it to the phone,
 * downloading it as a GPX file and entering the user's own route in a contest.
 */
class TripDetailActivity : AppCompatActivity() {

    private val viewModel: RouteDetailFeatureViewModel by viewModel()
    private val inAppNavigator: InAppNavigator by inject()
    private lateinit var viewBinding: ActivityTripDetailBinding
    private lateinit var headerBinding: LayoutRouteHeaderBinding
    private lateinit var description: TextView
    private lateinit var saveRouteBinding: LayoutSaveRouteBinding
    private lateinit var downloadGpxBinding: LayoutDownloadGpxBinding
    private lateinit var contestBinding: LayoutContestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityTripDetailBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        headerBinding = LayoutRouteHeaderBinding.bind(findViewById<View>(R.id.layout_route_header))
        description = findViewById(R.id.route_description)
        LikeWidget(this, findViewById(R.id.like_view), viewModel.likeModel)
            .startListening(this, viewBinding.routeDetailRootLayout, inAppNavigator)
        lifecycleScope.launch {
            viewModel.stateFlow.flowWithLifecycle(lifecycle).collect(::render)
        }
        saveRouteBinding = LayoutSaveRouteBinding.bind(findViewById<View>(R.id.layout_save_route))
        downloadGpxBinding = LayoutDownloadGpxBinding.bind(findViewById<View>(R.id.download_gpx_layout))
        downloadGpxBinding.downloadGpxText.setText(CoreR.string.download_as_gpx)
        downloadGpxBinding.root.setOnClickListener { viewModel.downloadGpxModel.startGpxDownloading() }
        contestBinding = LayoutContestBinding.bind(findViewById<View>(R.id.layout_contest))
        lifecycleScope.launch {
            viewModel.contestModel.viewState.flowWithLifecycle(lifecycle).collect(::renderContests)
        }
        lifecycleScope.launch {
            viewModel.contestModel.viewEvent.flowWithLifecycle(lifecycle).collect { event ->
                contestBinding.progressView.isVisible = event == ContestViewEvent.Sending
                if (event == ContestViewEvent.Error) longToast(pl.norririo.library.translationsLibrary.R.string.error_occurred)
            }
        }
        lifecycleScope.launch {
            viewModel.saveRouteModel.viewStateData.flowWithLifecycle(lifecycle).collect(::renderSaveRoute)
        }
        lifecycleScope.launch {
            viewModel.downloadGpxModel.viewEvent.flowWithLifecycle(lifecycle).collect { event ->
                if (event is GpxViewEvent.DownloadGpx && event.permissionStatus) writeGpx(event)
                else longToast(pl.norririo.library.translationsLibrary.R.string.error_occurred)
            }
        }
        if (savedInstanceState == null) {
            viewModel.load(applicationContext, intent.extras ?: Bundle())
        }
    }

    private fun renderSaveRoute(state: SaveRouteViewState) {
        saveRouteBinding.saveToPhoneProgress.isVisible = state.isLoading
        saveRouteBinding.root.isVisible = state.isDownloaded != DownloadedState.CANNOT_DOWNLOAD
        val isSaved = state.isDownloaded == DownloadedState.DOWNLOADED
        saveRouteBinding.saveToPhoneText.setText(if (isSaved) CoreR.string.remove_from_phone else CoreR.string.save_to_phone)
        saveRouteBinding.root.setOnClickListener {
            if (isSaved) viewModel.saveRouteModel.removeFromPhone(closeActivity = false) else viewModel.saveRouteModel.saveToPhone()
        }
    }

    /** The open contests of the user's own route; one it can still enter has its button on. */
    private fun renderContests(state: ContestViewState) {
        contestBinding.root.isVisible = state.contestModels.isNotEmpty()
        contestBinding.progressView.isVisible = false
        contestBinding.contestLayout.removeAllViews()
        state.contestModels.forEach { contest ->
            val row = ViewContestBinding.inflate(layoutInflater, FrameLayout(this).also(contestBinding.contestLayout::addView))
            row.contestTitle.text = contest.name
            row.contestInfo.text = contest.description
            row.contestButton.setText(CoreR.string.submit_the_route_to_the_contest)
            row.contestButton.isEnabled = contest.availability == ContestAvailability.CAN_SUBMIT
            row.contestButton.setOnClickListener { viewModel.contestModel.submitContest(contest.id) }
        }
    }

    /** The route's points as a GPX file in the phone's Downloads. */
    private fun writeGpx(event: GpxViewEvent.DownloadGpx) {
        val gpx = PointsToGpxConverter.createWithTimestamps(event.gpxPoints, event.gpxPointsRouteName)
        lifecycleScope.launch {
            FakeDownloadFile(applicationContext, OpenDownloadsNotification(applicationContext))
                .fakeDownload("${event.gpxPointsRouteName}.gpx", GPX_MIME, gpx.byteInputStream(), "", showNotification = true)
        }
    }

    private fun render(state: RouteDetailFeatureViewModel.State) {
        val route = state.route
        headerBinding.tripName.text = when {
            route != null -> route.name
            state.isError -> getString(pl.norririo.library.translationsLibrary.R.string.error_occurred)
            else -> ""
        }
        description.text = route?.let {
            listOfNotNull(it.location, "%.1f km".format(it.distance.inKilometers)).joinToString(" · ")
        } ?: ""
    }
}

private const val GPX_MIME = "application/gpx+xml"
