/*
 * onCreate wires the form to SaveRecordedRouteViewModel and collects its view state and events.
 * The activity-type list is a drop-down fed by TypeListViewModel, whose select persists the
 * choice. The header follows viewModel.activityTypeViewState, not typeList. Each event ends the
 * recording, navigates and closes the screen.
 */
package pl.norririo.galmelia.recordTrack.saveTrack

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import java.util.Date
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator
import pl.norririo.galmelia.coreAndroid.extensions.putId
import pl.norririo.galmelia.coreAndroid.R as CoreAndroidR
import pl.norririo.galmelia.recordTrack.databinding.ActivitySaveTrackBinding
import pl.norririo.galmelia.recordTrack.saveTrack.activityList.TypeListViewModel
import pl.norririo.galmelia.trips.detail.detailDescriptionProvider.RecordedRouteDetailProvider
import pl.norririo.galmelia.tripsCommon.activityType.list.ActivityTypeRow
import pl.norririo.galmelia.tripsCommon.activityType.list.ActivityTypeViewHolderManager
import pl.norririo.galmelia.tripsCommon.databinding.ViewActivityTypePickListBinding
import pl.norririo.galmelia.tripsCommon.detail.putDetailProvider
import pl.norririo.library.lists.recyclerView.system.DifferentialListAdapter
import pl.norririo.library.viewUtilsLibrary.onClick

/**
 * Saves the recorded track under a name (required) and the activity type picked in select_activity (the last
 * one picked, kept by TypeListViewModel), stops the recording, opens the saved route's detail and closes; remove
 * drops it.
 */
class SaveTrackActivity : AppCompatActivity() {

    internal val viewBinding by lazy { ActivitySaveTrackBinding.inflate(layoutInflater) }
    internal val viewModel: SaveRecordedRouteViewModel by viewModel()
    /**
     * Holds the type list and persists the last pick through its settings provider.
     */
    private val typeList: TypeListViewModel by viewModel()
    private val routeDetailNavigator: RouteDetailNavigator by inject()
    private val inAppNavigator: InAppNavigator by inject()
    /**
     * Inflated into selectActivity and attached to it; lazy, so it is first built after
     * setContentView.
     */
    internal val typePicker by lazy { ViewActivityTypePickListBinding.inflate(layoutInflater, viewBinding.selectActivity, true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // Runs on every onCreate, including after a recreation.
        viewModel.start()
        viewBinding.saveButton.onClick {
            // The creation date is taken at the moment of the tap.
            viewModel.saveRecordingTrack(
                isPublic = viewBinding.publicTrack.isChecked,
                trackName = viewBinding.trackName.text?.toString().orEmpty(),
                trackDescription = viewBinding.trackDescription.text?.toString().orEmpty(),
                createDate = Date(),
            )
        }
        val types = DifferentialListAdapter<ActivityTypeRow>(ActivityTypeViewHolderManager())
        // A row with no activity type only closes the list.
        types.setOnViewClicked { _, _, row ->
            row.activityType?.let(typeList::select)
            typePicker.activityTypePickListList.isVisible = false
        }
        // One row per ActivityType entry, in declaration order.
        types.submitList(typeList.types.map(::ActivityTypeRow))
        typePicker.activityTypePickListList.adapter = types
        // Tapping the selector toggles the list open or closed.
        viewBinding.selectActivity.onClick { typePicker.activityTypePickListList.isVisible = !typePicker.activityTypePickListList.isVisible }
        lifecycleScope.launch {
            viewModel.activityTypeViewState.flowWithLifecycle(lifecycle).collect { type ->
                typePicker.activityTypePickListTitle.setText(type.textRes)
                typePicker.activityTypePickListImg.setImageResource(type.drawableRes)
            }
        }
        // This and the too-short layout's remove button do the same thing: remove the track and
        // close.
        viewBinding.removeButton.onClick {
            viewModel.removeTrack()
            finish()
        }
        viewBinding.trackTooShortLayout.removeButton2.onClick {
            viewModel.removeTrack()
            finish()
        }
        // Both buttons only close this screen; they do not remove the track.
        viewBinding.trackTooShortLayout.backToRecording.onClick { finish() }
        viewBinding.trackTooShortLayout.goRecording.onClick { finish() }
        lifecycleScope.launch {
            viewModel.viewState.flowWithLifecycle(lifecycle).collect { state ->
                viewBinding.sendTrackProgress.visibility = if (state.loading) View.VISIBLE else View.GONE
                viewBinding.trackTooShortLayout.root.visibility = if (state.trackTooShort) View.VISIBLE else View.GONE
                viewBinding.trackNameLayout.error =
                    if (state.error == SaveTrackError.EmptyName) getString(CoreAndroidR.string.name_required) else null
                viewBinding.noCategorySelected.visibility =
                    if (state.error == SaveTrackError.NoCategorySelected) View.VISIBLE else View.GONE
            }
        }
        // Once saved: the route sent to the server opens its detail; one kept on the phone (its sending failed)
        // opens its detail from the phone; a signed-out user is asked to sign in. The recording ends either way.
        lifecycleScope.launch {
            viewModel.viewEvent.flowWithLifecycle(lifecycle).collect { event ->
                viewModel.stopRecording()
                when (event) {
                    is SaveTrackViewEvent.RouteSavedOnline ->
                        routeDetailNavigator.startOnlineDetail(this@SaveTrackActivity, GalmeliaRouteId(event.routeId.rawValue))
                    is SaveTrackViewEvent.RouteLocal -> routeDetailNavigator.startDetail(this@SaveTrackActivity) {
                        // A route kept on the phone opens through the recorded-route provider with
                        // its local id.
                        it.putDetailProvider(RecordedRouteDetailProvider()).putId(event.routeId.rawValue)
                    }
                    is SaveTrackViewEvent.ShowSignInScreen -> inAppNavigator.openSignInScreen(AppNavigationRequest(this@SaveTrackActivity))
                }
                // Closes after every event, so a second event is never handled by this screen.
                finish()
            }
        }
    }
}
