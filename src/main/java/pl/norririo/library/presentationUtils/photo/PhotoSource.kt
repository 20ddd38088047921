package pl.norririo.library.presentationUtils.photo

/**
 * Where a shown picture comes from: a Photo reference, or raw image bytes
 * not yet uploaded.
 */
sealed class PhotoSource {

    data class Reference(val photo: Photo) : PhotoSource()

    class Data(val byteArray: ByteArray) : PhotoSource()
}
