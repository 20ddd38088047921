/*
 * Shows the save-to-gallery question as a dialog fragment. The host must call setOnSavePhotoClick
 * before the yes button is pressed. Either button dismisses the dialog.
 */
package pl.norririo.galmelia.coreAndroid.screen.savePhotosInGallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.coreAndroid.databinding.DialogSavePhotosInPhoneGalleryBinding

/** Asks whether to save a copy of the photo in the phone's gallery; yes runs the host's callback. */
class SavePhotosInPhoneGalleryDialog : DialogFragment() {

    /**
     * Kept only in this instance, not in arguments or saved state; when it is null, yes only
     * dismisses.
     */
    private var onSavePhotoClick: (() -> Unit)? = null

    fun setOnSavePhotoClick(listener: () -> Unit) {
        onSavePhotoClick = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = DialogSavePhotosInPhoneGalleryBinding.inflate(inflater, container, false)
        // The callback runs before dismiss.
        viewBinding.dialogSavePhotosInPhoneGalleryYes.onClick {
            onSavePhotoClick?.invoke()
            dismiss()
        }
        viewBinding.dialogSavePhotosInPhoneGalleryNo.onClick { dismiss() }
        return viewBinding.root
    }
}
