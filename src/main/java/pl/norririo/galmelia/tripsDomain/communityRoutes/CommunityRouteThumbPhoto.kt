/*
 * Builds the thumbnail photo URL of a community route from its thumb id, or gives null when the
 * route has no thumb id.
 */
package pl.norririo.galmelia.tripsDomain.communityRoutes

import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.communityRoute.GalmeliaMediaPhotoSize
import pl.norririo.galmelia.communityRoute.value
import pl.norririo.galmelia.shared.model.CommunityRouteDetail

fun CommunityRouteDetail.getThumbPhoto(photoSize: GalmeliaMediaPhotoSize = GalmeliaMediaPhotoSize.VeryLarge): Photo.Url? {
    return thumbId?.let {
        // Photos are stored in directories of 1000 ids each
        val directory = (it / 1000.0).toInt()
        // For example, id 12345 gives 12345 / 1000.0 = 12.345, which is cut to directory 12.
        Photo.Url("https://www.photos.example/media/photo/$directory/$it/${photoSize.value}.jpg")
    }
}
