/*
 * Builds an add-point proposal from an existing MyMapPoint, keeping its id and createdAt, taking
 * the photo bytes (possibly null) from the caller and reducing tags to their ids.
 */
package pl.norririo.galmelia.myMap.mapper

import pl.norririo.galmelia.point.AddMyMapPointProposalWithPhoto
import pl.norririo.galmelia.point.MyMapPoint

fun MyMapPoint.mapToProposal(photo: ByteArray?): AddMyMapPointProposalWithPhoto {
    return AddMyMapPointProposalWithPhoto(
        id = id,
        name = name,
        description = description,
        photo = photo,
        position = position,
        tags = tags.map { it.id },
        icon = icon,
        createdAt = createdAt
    )
}
