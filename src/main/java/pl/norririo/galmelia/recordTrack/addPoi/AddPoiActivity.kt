/*
 * The screen reads the position from the extras, lets a chip set the place's category and passes
 * photo work to the view model's picker. Picker results come back through onActivityResult. Saving
 * goes to viewModel.savePoi, and its answer comes back as an event that decides whether the screen
 * closes, marks the name field or toasts. showPhoto redraws the photo views from viewModel.photo
 * after each change.
 */
package pl.norririo.galmelia.recordTrack.addPoi

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.galmelia.coreAndroid.R as CoreAndroidR
import pl.norririo.galmelia.coreAndroid.extensions.getLatLng
import pl.norririo.galmelia.coreAndroid.extensions.saveToGallery
import pl.norririo.galmelia.coreAndroid.photo.PhotoCallbacks
import pl.norririo.galmelia.coreAndroid.photo.PhotoPickerType
import pl.norririo.galmelia.coreAndroid.poiCategory.PoiCategory
import pl.norririo.galmelia.coreAndroid.poiCategory.UserPoiCategory
import pl.norririo.galmelia.recordTrack.databinding.ActivityAddPoiBinding
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photoUtilsLibrary.getPhoto
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.toast

/**
 * Adds a place to the track being recorded, at the position the map gives in the extras
 * (putLatLng), with the photo it gives (putPhoto) or one taken here; a place needs a name.
 */
class AddPoiActivity : AppCompatActivity() {

    internal val viewBinding by lazy { ActivityAddPoiBinding.inflate(layoutInflater) }
    internal val viewModel: AddPoiViewModel by viewModel()

    /**
     * Maps each chip to its category. Only checking a chip sets the category; unchecking one
     * leaves the last choice in place.
     */
    private val categories by lazy {
        with(viewBinding) {
            mapOf(
                attraction to UserPoiCategory.ATTRACTION, gastronomy to UserPoiCategory.GASTRONOMY,
                nature to UserPoiCategory.NATURE, warning to UserPoiCategory.WARNING, useful to UserPoiCategory.USEFUL,
                accommodation to UserPoiCategory.ACCOMMODATION, other to UserPoiCategory.OTHER,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        val position: LatLngAlt? = intent.extras?.getLatLng()
        // With no position nothing can be saved, so the screen toasts and closes. return finish()
        // leaves onCreate before any view is wired.
        if (position == null) {
            toast(getString(CoreAndroidR.string.the_location_not_found))
            return finish()
        }
        // Only on first creation, so a configuration change does not process the handed-in photo
        // again.
        if (savedInstanceState == null) {
            (intent.extras?.getPhoto() as? Photo.File)?.let {
                // setPhoto resizes and stores the file in a coroutine, and showPhoto runs once
                // that job ends. It is pushed onto the UI thread because the completion handler
                // may run elsewhere. No picker type is passed, so this photo is never offered to
                // the gallery.
                viewModel.setPhoto(File(it.path)).invokeOnCompletion { runOnUiThread(::showPhoto) }
            }
        }
        categories.forEach { (chip, category) ->
            chip.setOnCheckedChangeListener { _, checked -> if (checked) viewModel.category = PoiCategory(category.id) }
        }
        // Camera and gallery share PHOTO_REQUEST; their results arrive in onActivityResult, where
        // the picker type tells them apart.
        viewBinding.addWaypointPhoto.onClick { viewModel.photoPicker.openCameraForImage(PHOTO_REQUEST, this) }
        viewBinding.addWaypointGallery.onClick { viewModel.photoPicker.openGallery(PHOTO_REQUEST, this) }
        // viewModelScope starts on Main.immediate and a null file never suspends, so photo is
        // already null when showPhoto reads it.
        viewBinding.removePhoto.onClick { viewModel.setPhoto(null); showPhoto() }
        // Name and description are read at tap time; an empty field becomes "".
        viewBinding.addPoiSaveWaypoint.onClick {
            viewModel.savePoi(
                name = viewBinding.placeName.text?.toString().orEmpty(),
                description = viewBinding.placeDescription.text?.toString().orEmpty(),
                position = position,
            )
        }
        // flowWithLifecycle collects only while the activity is at least STARTED.
        lifecycleScope.launch {
            viewModel.viewEvent.flowWithLifecycle(lifecycle).collect { event ->
                when (event) {
                    is AddPoiViewEvent.SavePoi -> when {
                        // A blank name marks the field and keeps the screen open.
                        event.emptyName -> viewBinding.placeNameLayout.error = getString(CoreAndroidR.string.name_required)
                        event.savedCorrectly -> finish()
                        else -> toast(getString(pl.norririo.library.translationsLibrary.R.string.error_occurred))
                    }
                    is AddPoiViewEvent.SaveInGallery -> {
                        // A failed gallery copy only toasts; the stored photo is still shown.
                        if (runCatching { saveToGallery(event.photoFile) }.isFailure) toast(getString(pl.norririo.library.translationsLibrary.R.string.error_occurred))
                        showPhoto()
                    }
                    AddPoiViewEvent.NoPermissionError -> {
                        toast(getString(CoreAndroidR.string.msg_require_file))
                        showPhoto()
                    }
                    // These events change nothing here but the photo views.
                    AddPoiViewEvent.ShowSaveDialog, is AddPoiViewEvent.HasFilePermissionInSettings -> showPhoto()
                }
            }
        }
        // Hides the photo and remove button while there is no photo yet.
        showPhoto()
    }

    private fun showPhoto() {
        val photo = viewModel.photo
        viewBinding.poiPhoto.visibility = if (photo == null) View.GONE else View.VISIBLE
        // The remove button is shown exactly when a photo is.
        viewBinding.removePhoto.visibility = viewBinding.poiPhoto.visibility
        photo?.let { viewBinding.poiPhoto.setImageURI(android.net.Uri.fromFile(it)) }
    }

    @Deprecated("The photo pickers answer through activity results")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.photoPicker.handleActivityResult(requestCode, resultCode, data, this, object : PhotoCallbacks {
            override fun onMediaFilesPicked(callRequest: Int, pickerType: PhotoPickerType, imageFiles: List<File>) {
                // Only the first picked file is used. The picker type is passed on so a camera
                // photo can be offered to the gallery.
                imageFiles.firstOrNull()?.let { viewModel.setPhoto(it, pickerType).invokeOnCompletion { runOnUiThread(::showPhoto) } }
            }
            // A cancelled pick keeps the current photo.
            override fun onCanceled() = Unit
            override fun onImagePickerError(error: Throwable) = toast(getString(pl.norririo.library.translationsLibrary.R.string.error_occurred))
        })
    }

    private companion object {
        const val PHOTO_REQUEST = 7311
    }
}
