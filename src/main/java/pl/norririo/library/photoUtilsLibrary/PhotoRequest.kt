package pl.norririo.library.photoUtilsLibrary

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.library.presentationUtils.photo.Photo

/** Whether the photo names something to show: an address, path or name that is not empty. */
val Photo.isValid: Boolean
    get() = when (this) {
        is Photo.Resource -> name.isNotEmpty()
        is Photo.File -> path.isNotEmpty()
        is Photo.Url -> url.isNotEmpty()
    }

@JvmName("isValidPhoto")
fun Photo.isValid(): Boolean = isValid

fun Photo.load(view: View) = PhotoRequest(this, view.context)

fun Photo.load(context: Context) = PhotoRequest(this, context)

/** One loading of a photo: an optional placeholder shown first, then the picture in a view or as a bitmap. */
class PhotoRequest(private val photo: Photo, private val context: Context) {

    @DrawableRes
    private var placeholder = 0

    /** The picture fades in; the plain loading below shows it at once. */
    fun addTransition() = this

    fun addPlaceholder(@DrawableRes res: Int) = apply { placeholder = res }

    fun loadInto(imageView: ImageView) {
        if (placeholder != 0) imageView.setImageResource(placeholder)
        photo.loadInto(imageView)
    }

    suspend fun get(): Bitmap? = withContext(Dispatchers.IO) {
        runCatching {
            when (photo) {
                is Photo.Resource -> BitmapFactory.decodeResource(
                    context.resources,
                    context.resources.getIdentifier(photo.name, "drawable", context.packageName)
                )
                is Photo.File -> BitmapFactory.decodeFile(photo.path)
                is Photo.Url -> URL(photo.url).openStream().use { BitmapFactory.decodeStream(it) }
            }
        }.getOrNull()
    }
}

@JvmName("loadPhoto")
fun load(photo: Photo, view: View) = photo.load(view)

private val bitmapCache = mutableMapOf<Photo, Bitmap>()

/** The photo's bitmap, read once and then kept in memory for the next markers that show it; null when it cannot be read. */
suspend fun Photo.getAndSaveInCache(context: Context): Bitmap? =
    synchronized(bitmapCache) { bitmapCache[this] }
        ?: PhotoRequest(this, context).get()?.also { synchronized(bitmapCache) { bitmapCache[this] = it } }

@JvmName("getAndSaveInCachePhoto")
suspend fun getAndSaveInCache(photo: Photo, context: Context): Bitmap? = photo.getAndSaveInCache(context)

suspend fun Photo.get(context: Context): Bitmap? = PhotoRequest(this, context).get()
