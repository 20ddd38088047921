/*
 * Turns each outcome of sending or editing a point into a new screen state. Every case implements
 * toViewState by copying the previous AddMyPointDetailViewState and changing only its own fields.
 * Sending, SendingSuccess and SendingFailure set all four status flags. SavedInDatabase sets only
 * two of them, and the photo, position and category cases leave every flag unchanged.
 */
package pl.norririo.galmelia.wayPoints.addPoint.viewData

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.coreAndroid.poiCategory.UserPoiCategory

internal sealed class AddMyPointDetailViewResult : ViewResult<AddMyPointDetailViewState> {
    /**
     * Clears any earlier success, error or saved flag, so a new attempt starts with no leftover
     * message.
     */
    object Sending : AddMyPointDetailViewResult() {
        override fun toViewState(lastState: AddMyPointDetailViewState): AddMyPointDetailViewState {
            return lastState.copy(
                isSending = true,
                showSendingSuccess = false,
                showSendingError = false,
                showSavedInDatabase = false
            )
        }
    }

    object SendingSuccess : AddMyPointDetailViewResult() {
        override fun toViewState(lastState: AddMyPointDetailViewState): AddMyPointDetailViewState {
            return lastState.copy(
                isSending = false,
                showSendingSuccess = true,
                showSendingError = false,
                showSavedInDatabase = false
            )
        }
    }

    /**
     * The failure stays in the state after later results, because no case sets requestFailure back
     * to null.
     */
    class SendingFailure(private val requestFailure: RequestFailure) : AddMyPointDetailViewResult() {
        override fun toViewState(lastState: AddMyPointDetailViewState): AddMyPointDetailViewState {
            return lastState.copy(
                isSending = false,
                showSendingSuccess = false,
                showSendingError = true,
                requestFailure = requestFailure,
                showSavedInDatabase = false
            )
        }
    }

    /**
     * Unlike the other status cases, this one leaves showSendingSuccess and showSendingError as
     * they were.
     */
    object SavedInDatabase : AddMyPointDetailViewResult() {
        override fun toViewState(lastState: AddMyPointDetailViewState): AddMyPointDetailViewState {
            return lastState.copy(
                isSending = false,
                showSavedInDatabase = true
            )
        }
    }

    class AddPhoto(private val photo: Photo) : AddMyPointDetailViewResult() {
        override fun toViewState(lastState: AddMyPointDetailViewState): AddMyPointDetailViewState {
            return lastState.copy(
                photo = photo
            )
        }
    }

    /**
     * When no photo is set, this produces a state equal to the previous one.
     */
    object RemovePhoto : AddMyPointDetailViewResult() {
        override fun toViewState(lastState: AddMyPointDetailViewState): AddMyPointDetailViewState {
            return lastState.copy(
                photo = null
            )
        }
    }

    /**
     * A null position clears any position chosen earlier.
     */
    class AddPosition(private val position: PositionType?) : AddMyPointDetailViewResult() {
        override fun toViewState(lastState: AddMyPointDetailViewState): AddMyPointDetailViewState {
            return lastState.copy(
                position = position
            )
        }
    }

    class SelectCategory(private val userPoiCategory: UserPoiCategory) : AddMyPointDetailViewResult() {
        override fun toViewState(lastState: AddMyPointDetailViewState): AddMyPointDetailViewState {
            return lastState.copy(
                userPoiCategory = userPoiCategory
            )
        }
    }
}
