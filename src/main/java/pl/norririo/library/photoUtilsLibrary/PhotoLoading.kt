/*
 * Resource and file photos are set on the calling thread. A URL photo is fetched on the IO
 * dispatcher inside the view tree's lifecycle scope and set back on the main thread.
 */
package pl.norririo.library.photoUtilsLibrary

import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.norririo.library.presentationUtils.photo.Photo

/** Shows the photo in [imageView]: a drawable by name, a file, or a picture fetched from its address. */
fun Photo.loadInto(imageView: ImageView) {
    // With no lifecycle owner in the view's tree, nothing is launched and the view keeps what it
    // shows. A failed download gives null and also leaves it.
    when (this) {
        is Photo.Resource -> imageView.setImageResource(
            imageView.resources.getIdentifier(name, "drawable", imageView.context.packageName)
        )
        is Photo.File -> imageView.setImageBitmap(BitmapFactory.decodeFile(path))
        is Photo.Url -> imageView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            val bitmap = withContext(Dispatchers.IO) {
                runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
            }
            bitmap?.let(imageView::setImageBitmap)
        }
    }
}
