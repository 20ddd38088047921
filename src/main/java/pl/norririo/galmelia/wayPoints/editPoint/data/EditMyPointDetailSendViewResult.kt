/*
 * Reducers for the sending side, whose state is kept apart from the load state: each result copies
 * the last EditMyPointDetailSendViewState and sets isSending, showSendingSuccess and
 * showSendingError so that exactly one of them is true.
 */
package pl.norririo.galmelia.wayPoints.editPoint.data

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.result.ViewResult

internal sealed class EditMyPointDetailSendViewResult : ViewResult<EditMyPointDetailSendViewState> {

    /**
     * requestFailure is set only here; SendingSuccess and Sending turn showSendingError off but
     * leave any earlier failure in the state.
     */
    class SendingFailure(private val requestFailure: RequestFailure) : EditMyPointDetailSendViewResult() {
        override fun toViewState(lastState: EditMyPointDetailSendViewState): EditMyPointDetailSendViewState {
            return lastState.copy(isSending = false, showSendingSuccess = false, showSendingError = true, requestFailure = requestFailure)
        }
    }

    object SendingSuccess : EditMyPointDetailSendViewResult() {
        override fun toViewState(lastState: EditMyPointDetailSendViewState): EditMyPointDetailSendViewState {
            return lastState.copy(isSending = false, showSendingSuccess = true, showSendingError = false)
        }
    }

    object Sending : EditMyPointDetailSendViewResult() {
        override fun toViewState(lastState: EditMyPointDetailSendViewState): EditMyPointDetailSendViewState {
            return lastState.copy(isSending = true, showSendingSuccess = false, showSendingError = false)
        }
    }
}
