/*
 * Edit-trip screen. It loads the route whose id came in the extras, lets the user pick an activity
 * type and add places in child screens, and on save sends the name, description and public flag to
 * EditRouteViewModel. render draws each viewState; one-shot validation and error events arrive on
 * viewEvent. A saved route closes the screen, and a place added in AddWaypointActivity makes the
 * whole route load again so the new place gets listed.
 */
package pl.norririo.galmelia.trips.editRoute

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.id
import pl.norririo.galmelia.coreAndroid.extensions.putId
import pl.norririo.galmelia.trips.databinding.ActivityEditRouteBinding
import pl.norririo.galmelia.trips.editRoute.activityList.SelectTypeListActivity
import pl.norririo.galmelia.trips.editRoute.addWaypoint.AddWaypointActivity
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType

/** The edit-trip screen that [GalmeliaEditRouteNavigator] opens with the route's id in the extras. */
class EditRouteActivity : AppCompatActivity() {

    private val viewModel: EditRouteViewModel by viewModel()
    private lateinit var viewBinding: ActivityEditRouteBinding
    /**
     * Makes render write the route's name into the field only once, so a later state, such as a
     * reload after adding a place, doesn't overwrite what the user typed.
     */
    private var nameShown = false

    /**
     * Only an OK answer that carries extras is used. The chosen type's id is read under
     * SelectTypeListActivity's key.
     */
    private val selectType = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.extras?.takeIf { result.resultCode == Activity.RESULT_OK }?.let {
            viewModel.setActivityType(ActivityType.findById(it.getInt(SelectTypeListActivity.selectedTypeListTag)))
        }
    }

    /**
     * The child screen stores the place itself, so on OK the route is loaded again to list it. The
     * view model keeps any activity type already chosen.
     */
    private val addPlace = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) viewModel.load(intent.extras?.id ?: -1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityEditRouteBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.editRouteSelectActivity.onClick { selectType.launch(Intent(this, SelectTypeListActivity::class.java)) }
        viewBinding.addThePlaceButton.onClick {
            // Passes on the same route id, or -1 when the extras lack one, so the place is added
            // to this route.
            addPlace.launch(Intent(this, AddWaypointActivity::class.java).putExtras(Bundle().putId(intent.extras?.id ?: -1)))
        }
        viewBinding.editRouteSaveChanges.onClick {
            // Clears an earlier name error, so only the outcome of this save attempt is shown.
            viewBinding.editRouteNameLayout.error = null
            viewModel.save(
                viewBinding.editRouteName.text.toString(),
                viewBinding.editRouteDescription.text.toString(),
                viewBinding.editRoutePublicTrack.isChecked
            )
        }
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting below STARTED. Because viewState is a StateFlow,
            // the latest state is drawn again when the screen returns.
            viewModel.viewState.flowWithLifecycle(lifecycle).collect(::render)
        }
        lifecycleScope.launch {
            viewModel.viewEvent.flowWithLifecycle(lifecycle).collect { event ->
                when (event) {
                    EditRouteViewEvent.EmptyName -> viewBinding.editRouteNameLayout.error = getString(R.string.field_cannot_be_empty)
                    EditRouteViewEvent.EmptyActivityType -> viewBinding.noCategorySelected.showView()
                    is EditRouteViewEvent.ShowError -> viewBinding.editRouteError.showView()
                }
            }
        }
        // Runs only on first creation. After a recreation the view model already holds the route,
        // and the public switch isn't forced back on.
        if (savedInstanceState == null) {
            viewModel.load(intent.extras?.id ?: -1)
            viewBinding.editRoutePublicTrack.isChecked = true
        }
    }

    private fun render(state: EditRouteViewModel.ViewState) {
        // Once the route is saved, the screen closes and nothing else is drawn.
        if (state.isSaved) return finish()
        with(viewBinding) {
            if (state.isLoading) editRouteProgress.showView() else editRouteProgress.hideView()
            if (state.isSending) editRouteProgressFloating.showView() else editRouteProgressFloating.hideView()
            if (state.isError) editRouteError.showView() else editRouteError.hideView()
            state.route?.takeIf { !nameShown }?.let {
                editRouteName.setText(it.name)
                nameShown = true
            }
            // With no activity type chosen, the label shows the no-category text.
            noCategorySelected.text = getString(state.activityType?.textRes ?: R.string.no_category_was_selected)
            if (state.activityType != null) noCategorySelected.showView()
            // One place name a line, in the order of the state's waypoint list.
            poiText.text = state.wayPoints.joinToString("\n") { it.name }
        }
    }
}
