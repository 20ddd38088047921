package pl.norririo.galmelia.recordTrackDomain.database.model

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.coreAndroid.poiCategory.PoiCategory
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId

/** A place added while recording, with an optional photo. */
data class RecordedPoi(
    val id: Int = 0,
    val tripId: RecordedRouteId,
    val name: String,
    val description: String,
    val photo: Photo?,
    val category: PoiCategory,
    val position: LatLngAlt,
)
