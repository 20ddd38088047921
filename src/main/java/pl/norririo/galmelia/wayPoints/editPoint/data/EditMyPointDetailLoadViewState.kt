/*
 * Holds what the load side of the point-editing screen shows; all flags start false, and point
 * stays null until PointLoaded supplies one.
 */
package pl.norririo.galmelia.wayPoints.editPoint.data

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPoint

internal data class EditMyPointDetailLoadViewState(
    val isLoading: Boolean = false,
    val showError: Boolean = false,
    val requestFailure: RequestFailure? = null,
    val showSuccess: Boolean = false,
    val isSignedIn: Boolean = false,
    val point: UserPoint? = null,
)
