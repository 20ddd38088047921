package pl.norririo.galmelia.header

import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.shared.MyMapId

/** One row of the map list: a map's name, what it holds and its cover. */
data class MyMapHeader(
    val myMapId: MyMapId?,
    val name: String,
    val plannedRouteAmount: Int,
    val communityRouteAmount: Int,
    val pointAmount: Int,
    val isArchived: Boolean,
    val photo: Photo.Url?,
)
