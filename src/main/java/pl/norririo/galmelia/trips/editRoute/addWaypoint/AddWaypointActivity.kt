package pl.norririo.galmelia.trips.editRoute.addWaypoint

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.getLatLng
import pl.norririo.galmelia.coreAndroid.extensions.id
import pl.norririo.galmelia.trips.databinding.ActivityAddWaypointBinding
import pl.norririo.galmelia.trips.editRoute.map.EditWaypointPositionMapActivity

/** Adds a place to the route whose id the edit-trip screen put in the extras; its position is picked on the map. */
class AddWaypointActivity : AppCompatActivity() {

    private val viewModel: AddWaypointViewModel by viewModel()
    private lateinit var viewBinding: ActivityAddWaypointBinding

    private val pickPosition = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.extras?.takeIf { result.resultCode == Activity.RESULT_OK }?.getLatLng()?.let { viewModel.setPosition(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityAddWaypointBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        intent.extras?.id?.takeIf { it != -1 }?.let { viewModel.setGalmeliaRouteId(GalmeliaRouteId(it)) }
        viewBinding.setPositionButton.onClick { pickPosition.launch(Intent(this, EditWaypointPositionMapActivity::class.java)) }
        viewBinding.addWaypointSaveWaypoint.onClick {
            viewBinding.waypointNameLayout.error = null
            viewModel.addPoint(viewBinding.waypointName.text.toString(), viewBinding.waypointDescription.text.toString())
        }
        lifecycleScope.launch {
            viewModel.viewState.flowWithLifecycle(lifecycle).collect { state ->
                if (state.isSending) viewBinding.addWaypointProgressFloating.showView() else viewBinding.addWaypointProgressFloating.hideView()
                viewBinding.positionOnMap.text = state.poiPosition?.let { "%.5f, %.5f".format(it.latitude, it.longitude) }.orEmpty()
            }
        }
        lifecycleScope.launch {
            viewModel.viewEvent.flowWithLifecycle(lifecycle).collect { event ->
                when (event) {
                    is AddWaypointViewEvent.EmptyError -> {
                        if (event.nameEmpty) viewBinding.waypointNameLayout.error = getString(R.string.field_cannot_be_empty)
                        if (event.positionEmpty) viewBinding.addPointEmptyPositionText.showView() else viewBinding.addPointEmptyPositionText.hideView()
                    }
                    is AddWaypointViewEvent.SendingSuccess -> {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    AddWaypointViewEvent.SendingFailure -> Toast.makeText(this@AddWaypointActivity, R.string.error_unknown, Toast.LENGTH_SHORT).show()
                    else -> Unit
                }
            }
        }
    }
}
