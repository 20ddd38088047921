package pl.norririo.library.photoUtilsLibrary

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.galmelia.core.photo.Photo

/** The photo's picture, read from the app's drawables, a file or the network; null when it cannot be read. */
suspend operator fun Photo.get(context: Context): Bitmap? = withContext(Dispatchers.IO) {
    runCatching {
        when (this@get) {
            is Photo.Resource -> BitmapFactory.decodeResource(
                context.resources,
                context.resources.getIdentifier(name, "drawable", context.packageName)
            )
            is Photo.File -> BitmapFactory.decodeFile(path)
            is Photo.Url -> URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        }
    }.getOrNull()
}
