/*
 * Turns events of loading and editing a user point into screen states: each result's toViewState
 * takes the last EditMyPointDetailLoadViewState and returns a copy with only some fields changed.
 * Loading, PointLoaded and Failure set isLoading, showSuccess and showError so that exactly one of
 * them is true. The photo, category and position results rewrite only the point.
 */
package pl.norririo.galmelia.wayPoints.editPoint.data

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.coreAndroid.poiCategory.UserPoiCategory
import pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPoint

internal sealed class EditMyPointDetailLoadViewResult : ViewResult<EditMyPointDetailLoadViewState> {

    /**
     * Keeps the last point, so an error after a successful load leaves the old point in place;
     * Loading and PointLoaded turn showError off but do not clear requestFailure.
     */
    class Failure(private val requestFailure: RequestFailure) : EditMyPointDetailLoadViewResult() {
        override fun toViewState(lastState: EditMyPointDetailLoadViewState): EditMyPointDetailLoadViewState {
            return lastState.copy(isLoading = false, showError = true, requestFailure = requestFailure, showSuccess = false, isSignedIn = true)
        }
    }

    object Loading : EditMyPointDetailLoadViewResult() {
        override fun toViewState(lastState: EditMyPointDetailLoadViewState): EditMyPointDetailLoadViewState {
            return lastState.copy(isLoading = true, showError = false, showSuccess = false, isSignedIn = true)
        }
    }

    /**
     * Changes only isSignedIn and leaves the loading, error and success flags as they were;
     * Loading, PointLoaded and Failure all set isSignedIn back to true.
     */
    object SignedOut : EditMyPointDetailLoadViewResult() {
        override fun toViewState(lastState: EditMyPointDetailLoadViewState): EditMyPointDetailLoadViewState {
            return lastState.copy(isSignedIn = false)
        }
    }

    /**
     * Like the point edits below, this goes through point?.copy, so while no point is loaded the
     * point stays null and the edit is dropped.
     */
    object RemovePhoto : EditMyPointDetailLoadViewResult() {
        override fun toViewState(lastState: EditMyPointDetailLoadViewState): EditMyPointDetailLoadViewState {
            return lastState.copy(point = lastState.point?.copy(photo = null))
        }
    }

    class PointLoaded(private val point: UserPoint) : EditMyPointDetailLoadViewResult() {
        override fun toViewState(lastState: EditMyPointDetailLoadViewState): EditMyPointDetailLoadViewState {
            return lastState.copy(isLoading = false, showError = false, showSuccess = true, isSignedIn = true, point = point)
        }
    }

    class SelectCategory(private val poiCategory: UserPoiCategory) : EditMyPointDetailLoadViewResult() {
        override fun toViewState(lastState: EditMyPointDetailLoadViewState): EditMyPointDetailLoadViewState {
            return lastState.copy(point = lastState.point?.copy(poiCategory = poiCategory))
        }
    }

    class AddPhoto(private val photo: Photo) : EditMyPointDetailLoadViewResult() {
        override fun toViewState(lastState: EditMyPointDetailLoadViewState): EditMyPointDetailLoadViewState {
            return lastState.copy(point = lastState.point?.copy(photo = photo))
        }
    }

    /**
     * The position is nullable, so AddPosition(null) clears the point's position instead of
     * keeping the old one.
     */
    class AddPosition(private val position: LatLngAlt?) : EditMyPointDetailLoadViewResult() {
        override fun toViewState(lastState: EditMyPointDetailLoadViewState): EditMyPointDetailLoadViewState {
            return lastState.copy(point = lastState.point?.copy(position = position))
        }
    }
}
