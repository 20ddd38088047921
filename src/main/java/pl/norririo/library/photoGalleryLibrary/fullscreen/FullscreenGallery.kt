/*
 * Opens a full-screen activity holding one zoomable image. The photo travels in the intent as a
 * JSON string and is decoded and loaded into a TouchImageView there.
 */
package pl.norririo.library.photoGalleryLibrary.fullscreen

import androidx.activity.ComponentActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlinx.serialization.json.Json
import pl.norririo.library.photoGalleryLibrary.TouchImageView
import pl.norririo.library.photoUtilsLibrary.loadInto
import pl.norririo.library.presentationUtils.photo.Photo

/** Shows [photo] over the whole screen, with pinch zoom. */
fun Context.startFullscreenGallery(photo: Photo) {
    startActivity(
        Intent(this, FullscreenGalleryActivity::class.java)
            .putExtra(FullscreenGalleryActivity.PHOTO, Json.encodeToString(Photo.serializer(), photo))
    )
}

class FullscreenGalleryActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageView = TouchImageView(this)
        setContentView(imageView)
        // Loaded only after setContentView, since a URL photo needs the view tree's lifecycle
        // owner, which the view finds through its parents once it is the content. Without the
        // extra the screen stays empty.
        intent.getStringExtra(PHOTO)
            ?.let { Json.decodeFromString(Photo.serializer(), it) }
            ?.loadInto(imageView)
    }

    companion object {
        const val PHOTO = "photo"
    }
}
