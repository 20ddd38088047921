package pl.norririo.library.photoUtilsLibrary

import android.os.Bundle
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.presentationUtils.photo.Photo

private const val PHOTO = "PHOTO"

/** A photo handed to another screen in its extras. */
fun Bundle.putPhoto(photo: Photo): Bundle = apply {
    putString(PHOTO, Serialization.commonJson.encodeToString(Photo.serializer(), photo))
}

/** The photo [putPhoto] put here, or null when there is none. */
fun Bundle.getPhoto(): Photo? =
    getString(PHOTO)?.let { Serialization.commonJson.decodeFromString(Photo.serializer(), it) }
