package pl.norririo.library.photoUtilsLibrary

import androidx.annotation.DrawableRes
import pl.norririo.library.presentationUtils.photo.Photo

/** A drawable given by its id; the id stands as the resource's name. */
fun Photo.Resource.Companion.from(@DrawableRes resId: Int) = Photo.Resource(resId.toString())
