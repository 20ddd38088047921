package pl.norririo.galmelia.trips.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.trips.R
import pl.norririo.galmelia.trips.databinding.ActivityTripDetailBinding
import pl.norririo.galmelia.trips.databinding.LayoutRouteHeaderBinding
import pl.norririo.galmelia.trips.detail.model.like.LikeView
import pl.norririo.galmelia.trips.detail.model.like.viewData.LikeButtonViewEvent

/** A community route's detail: its name, place and length, and the like widget. */
class TripDetailActivity : AppCompatActivity() {

    private val viewModel: TripDetailViewModel by viewModel()
    private val inAppNavigator: InAppNavigator by inject()
    private lateinit var viewBinding: ActivityTripDetailBinding
    private lateinit var headerBinding: LayoutRouteHeaderBinding
    private lateinit var likeView: LikeView
    private lateinit var description: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityTripDetailBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        headerBinding = LayoutRouteHeaderBinding.bind(findViewById<View>(R.id.layout_route_header))
        likeView = findViewById(R.id.like_view)
        description = findViewById(R.id.route_description)
        likeView.setupView(viewModel.stateFlow.value.likeState) { event ->
            when (event) {
                LikeButtonViewEvent.UserNotSignedIn -> inAppNavigator.openSignInScreen(AppNavigationRequest(this))
                is LikeButtonViewEvent.LikeStatus -> viewModel.changeLike(event.likeState)
            }
        }
        lifecycleScope.launch {
            viewModel.stateFlow.flowWithLifecycle(lifecycle).collect(::render)
        }
        if (savedInstanceState == null) {
            viewModel.load(intent.getIntExtra(GalmeliaRouteDetailNavigator.EXTRA_ROUTE_ID, -1))
        }
    }

    private fun render(state: TripDetailViewModel.State) {
        val route = state.route
        headerBinding.tripName.text = when {
            route != null -> route.name
            state.isError -> getString(pl.norririo.library.translationsLibrary.R.string.error_occurred)
            else -> ""
        }
        description.text = route?.let {
            listOfNotNull(it.location, "%.1f km".format(it.distance.inKilometers)).joinToString(" · ")
        } ?: ""
        if (state.isLikeLoading) likeView.showLoading() else likeView.hideLoading()
        likeView.changeState(state.likeState, state.likeCount)
    }
}
