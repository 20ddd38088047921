/*
 * Converts my-map types for display: each MyMapPointIcon maps to the UserPoiCategory of the same
 * name, and a photo becomes an image model, either from a referenced Photo or from raw bytes
 * wrapped in a Coil request.
 */
package pl.norririo.galmelia.myMap.mapper

import android.content.Context
import coil.request.ImageRequest
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.presentationUtils.photo.PhotoSource
import pl.norririo.galmelia.coreAndroid.compose.views.toModel
import pl.norririo.galmelia.coreAndroid.poiCategory.UserPoiCategory
import pl.norririo.galmelia.point.MyMapPointIcon

fun MyMapPointIcon.mapToUserPoiCategory(): UserPoiCategory = when (this) {
    MyMapPointIcon.ATTRACTION -> UserPoiCategory.ATTRACTION
    MyMapPointIcon.GASTRONOMY -> UserPoiCategory.GASTRONOMY
    MyMapPointIcon.NATURE -> UserPoiCategory.NATURE
    MyMapPointIcon.WARNING -> UserPoiCategory.WARNING
    MyMapPointIcon.USEFUL -> UserPoiCategory.USEFUL
    MyMapPointIcon.ACCOMMODATION -> UserPoiCategory.ACCOMMODATION
    MyMapPointIcon.OTHER -> UserPoiCategory.OTHER
}

/**
 * Without a distinct JVM name, this plain function and the extension above would compile to the
 * same static signature and clash.
 */
@JvmName("mapToUserPoiCategoryOf")
fun mapToUserPoiCategory(iconId: MyMapPointIcon): UserPoiCategory = iconId.mapToUserPoiCategory()

/**
 * The when has no else branch and covers both PhotoSource cases.
 */
fun PhotoSource.toModel(context: Context): Any =
    when (this) {
        is PhotoSource.Reference -> toModel(photo)
        is PhotoSource.Data -> ImageRequest.Builder(context)
            .data(byteArray)
            .build()
    }

fun Photo.toPhotoSource(): PhotoSource {
    return PhotoSource.Reference(this)
}
