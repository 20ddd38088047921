/*
 * Add-place screen. It collects a name, description, category, optional photo and map position,
 * and asks AddWaypointViewModel to store the place for the route id from the extras. The position
 * comes back from EditWaypointPositionMapActivity as an activity result, while the photo pickers
 * answer through onActivityResult. The state drives the position text, the progress and the photo
 * preview; events carry validation errors, the camera start and the send outcome, and a successful
 * send returns RESULT_OK so the edit-trip screen reloads the route.
 */
package pl.norririo.galmelia.trips.editRoute.addWaypoint

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.photoUtilsLibrary.loadInto
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.getLatLng
import pl.norririo.galmelia.coreAndroid.extensions.id
import pl.norririo.galmelia.coreAndroid.photo.PhotoCallbacks
import pl.norririo.galmelia.coreAndroid.photo.PhotoPickerType
import pl.norririo.galmelia.coreAndroid.poiCategory.PoiCategory
import pl.norririo.galmelia.coreAndroid.poiCategory.UserPoiCategory
import pl.norririo.galmelia.trips.databinding.ActivityAddWaypointBinding
import pl.norririo.galmelia.trips.editRoute.map.EditWaypointPositionMapActivity

/** Adds a place to the route whose id the edit-trip screen put in the extras; its position is picked on the map. */
class AddWaypointActivity : AppCompatActivity() {

    private val viewModel: AddWaypointViewModel by viewModel()
    private lateinit var viewBinding: ActivityAddWaypointBinding

    /**
     * Only an OK answer whose extras hold a position is passed on. A cancel keeps the earlier
     * position.
     */
    private val pickPosition = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.extras?.takeIf { result.resultCode == Activity.RESULT_OK }?.getLatLng()?.let { viewModel.setPosition(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityAddWaypointBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // An id of -1 means none was passed, and then the view model gets no route id.
        intent.extras?.id?.takeIf { it != -1 }?.let { viewModel.setGalmeliaRouteId(GalmeliaRouteId(it)) }
        viewBinding.setPositionButton.onClick { pickPosition.launch(Intent(this, EditWaypointPositionMapActivity::class.java)) }
        with(viewBinding) {
            // Each chip maps to its category. Only a chip turning on sets a category, so
            // unchecking one keeps the last category.
            mapOf(
                attraction to UserPoiCategory.ATTRACTION, gastronomy to UserPoiCategory.GASTRONOMY,
                nature to UserPoiCategory.NATURE, warning to UserPoiCategory.WARNING, useful to UserPoiCategory.USEFUL,
                accommodation to UserPoiCategory.ACCOMMODATION, other to UserPoiCategory.OTHER,
            ).forEach { (chip, category) ->
                chip.setOnCheckedChangeListener { _, checked -> if (checked) viewModel.setCategory(PoiCategory(category.id)) }
            }
            // The icon and its text both start the camera. The camera opens only when the
            // StartCamera event arrives below.
            listOf(addWaypointPhoto, takeAPhotoText).forEach { it.onClick { viewModel.startCamera() } }
            // The gallery opens at once with PHOTO_REQUEST, and its answer comes back in
            // onActivityResult.
            listOf(addWaypointGallery, chooseFromGalleryText).forEach { it.onClick { viewModel.photoPicker.openGallery(PHOTO_REQUEST, this@AddWaypointActivity) } }
            // Clearing the photo hides both the preview and this button on the next state.
            removeWaypointPhoto.onClick { viewModel.setPhoto(null) }
        }
        viewBinding.addWaypointSaveWaypoint.onClick {
            // Clears an earlier name error before the new attempt is checked.
            viewBinding.waypointNameLayout.error = null
            viewModel.addPoint(viewBinding.waypointName.text.toString(), viewBinding.waypointDescription.text.toString())
        }
        lifecycleScope.launch {
            viewModel.viewState.flowWithLifecycle(lifecycle).collect { state ->
                if (state.isSending) viewBinding.addWaypointProgressFloating.showView() else viewBinding.addWaypointProgressFloating.hideView()
                // The position is shown with five decimals, so 52.2297 and 21.0122 show as
                // "52.22970, 21.01220". With no position the text is empty.
                viewBinding.positionOnMap.text = state.poiPosition?.let { "%.5f, %.5f".format(it.latitude, it.longitude) }.orEmpty()
                viewBinding.waypointPhoto.visibility = if (state.photo == null) View.GONE else View.VISIBLE
                // The remove button copies the preview's visibility, so it shows only while there
                // is a photo.
                viewBinding.removeWaypointPhoto.visibility = viewBinding.waypointPhoto.visibility
                state.photo?.loadInto(viewBinding.waypointPhoto)
            }
        }
        lifecycleScope.launch {
            viewModel.viewEvent.flowWithLifecycle(lifecycle).collect { event ->
                when (event) {
                    is AddWaypointViewEvent.EmptyError -> {
                        // Name and position are flagged separately, so both messages can show at
                        // once. The position hint is also hidden when that check passes.
                        if (event.nameEmpty) viewBinding.waypointNameLayout.error = getString(R.string.field_cannot_be_empty)
                        if (event.positionEmpty) viewBinding.addPointEmptyPositionText.showView() else viewBinding.addPointEmptyPositionText.hideView()
                    }
                    is AddWaypointViewEvent.SendingSuccess -> {
                        // RESULT_OK makes the edit-trip screen load the route again.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    AddWaypointViewEvent.SendingFailure -> Toast.makeText(this@AddWaypointActivity, R.string.error_unknown, Toast.LENGTH_SHORT).show()
                    // The picker needs this activity to open the camera, so the view model only
                    // asks for it through an event.
                    AddWaypointViewEvent.StartCamera -> viewModel.photoPicker.openCameraForImage(PHOTO_REQUEST, this@AddWaypointActivity)
                    AddWaypointViewEvent.PermissionRequired -> Toast.makeText(this@AddWaypointActivity, R.string.msg_require_camera, Toast.LENGTH_LONG).show()
                    else -> Unit
                }
            }
        }
    }

    @Deprecated("The photo pickers answer through activity results")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The position picker's answer comes here too; the photo picker's codes are its request times two plus its type.
        if (requestCode / 2 != PHOTO_REQUEST) return
        // With PHOTO_REQUEST at 7312, type 0 or 1 gives the codes 14624 or 14625, and both halve
        // back to 7312.
        viewModel.photoPicker.handleActivityResult(requestCode, resultCode, data, this, object : PhotoCallbacks {
            override fun onMediaFilesPicked(callRequest: Int, pickerType: PhotoPickerType, imageFiles: List<File>) {
                // Only the first picked file is kept. An empty list adds nothing.
                imageFiles.firstOrNull()?.let { viewModel.addPhoto(it) }
            }
            // A cancelled pick leaves the current photo unchanged.
            override fun onCanceled() = Unit
            override fun onImagePickerError(error: Throwable) = Toast.makeText(this@AddWaypointActivity, R.string.error_unknown, Toast.LENGTH_SHORT).show()
        })
    }

    private companion object {
        /**
         * Doubled and then increased by one, this gives 14625, which still fits within 16 bits.
         */
        const val PHOTO_REQUEST = 7312
    }
}
