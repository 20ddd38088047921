package pl.norririo.library.photoUtilsLibrary

import pl.norririo.library.presentationUtils.photo.Photo

/** The file a local photo is kept in. */
val Photo.File.file: java.io.File get() = java.io.File(path)

@JvmName("getFileOf")
fun Photo.File.getFile(): java.io.File = file
