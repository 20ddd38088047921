/*
 * Holds everything the add-point screen renders. Its defaults (all flags false, no failure, photo
 * or position, and the default category) form the starting state that each view result copies and
 * changes.
 */
package pl.norririo.galmelia.wayPoints.addPoint.viewData

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.coreAndroid.poiCategory.UserPoiCategory

internal data class AddMyPointDetailViewState(
    val isSending: Boolean = false,
    val showSendingSuccess: Boolean = false,
    val showSendingError: Boolean = false,
    val showSavedInDatabase: Boolean = false,
    val requestFailure: RequestFailure? = null,
    val photo: Photo? = null,
    val userPoiCategory: UserPoiCategory = UserPoiCategory.defaultCategory,
    val position: PositionType? = null
)
