package pl.norririo.galmelia.coreAndroid.compose.views

import java.io.File
import pl.norririo.library.presentationUtils.photo.Photo

/**
 * The model an image loader (coil AsyncImage) takes for a photo: a
 * drawable id, a file or an address.
 */
fun Photo.toModel(): Any = when (this) {
    is Photo.Resource -> name.toIntOrNull() ?: name
    is Photo.File -> File(path)
    is Photo.Url -> url
}

@JvmName("toModelOf")
fun toModel(photo: Photo): Any = photo.toModel()
