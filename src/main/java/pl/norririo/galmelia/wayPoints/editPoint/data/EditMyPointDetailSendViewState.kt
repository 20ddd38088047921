/*
 * Holds the progress of sending the edited point; all flags start false and requestFailure starts
 * null.
 */
package pl.norririo.galmelia.wayPoints.editPoint.data

import pl.norririo.library.mvvm.architecture.error.RequestFailure

internal data class EditMyPointDetailSendViewState(
    val isSending: Boolean = false,
    val showSendingSuccess: Boolean = false,
    val showSendingError: Boolean = false,
    val requestFailure: RequestFailure? = null,
)
