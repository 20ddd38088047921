package pl.norririo.library.photoUtilsLibrary

import java.io.File
import pl.norririo.library.presentationUtils.photo.Photo

/** A photo kept in a file on the phone, by its path. */
fun Photo.File.Companion.from(file: File) = Photo.File(file.path)
