/*
 * Each outcome of loading points or of a session change turns into a new HomeMyPointsViewState. It
 * copies the previous state and changes only the fields that outcome owns. Loading, Failure and
 * PointsLoaded each rewrite all three status flags, so at most one of loading, error and success
 * is set at a time. SignedIn, SignedOut and UserPhotoLoaded touch only the sign-in flag and photo,
 * and leave points and status flags as they were.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.view

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.point.MyMapPoint

internal sealed class MyPointsViewResult : ViewResult<HomeMyPointsViewState> {

    object Loading : MyPointsViewResult() {

        override fun toViewState(lastState: HomeMyPointsViewState) =
            lastState.copy(
                isLoading = true,
                showError = false,
                showSuccess = false
            )
    }

    /**
     * The previous points list and photo stay in the state next to the error. Failure also forces
     * isSignedIn to true.
     */
    class Failure(private val requestFailure: RequestFailure) : MyPointsViewResult() {

        override fun toViewState(lastState: HomeMyPointsViewState) =
            lastState.copy(
                isLoading = false,
                showError = true,
                requestFailure = requestFailure,
                showSuccess = false,
                isSignedIn = true
            )

    }

    /**
     * A successful load replaces the whole list; isSignedIn is the session's when it loaded.
     */
    class PointsLoaded(private val points: List<MyMapPoint>, private val isSignedIn: Boolean) : MyPointsViewResult() {

        /**
         * For example, a state showing an error becomes one with showSuccess true, the new list,
         * and the sign-in value captured with the load.
         */
        override fun toViewState(lastState: HomeMyPointsViewState) =
            lastState.copy(
                isLoading = false,
                showError = false,
                showSuccess = true,
                isSignedIn = isSignedIn,
                points = points
            )
    }

    object SignedIn : MyPointsViewResult() {
        override fun toViewState(lastState: HomeMyPointsViewState) =
            lastState.copy(
                isSignedIn = true,
            )
    }

    /**
     * The user photo is kept, so a later sign-in shows the same photo until UserPhotoLoaded
     * replaces it.
     */
    object SignedOut : MyPointsViewResult() {
        override fun toViewState(lastState: HomeMyPointsViewState) =
            lastState.copy(
                isSignedIn = false,
            )
    }

    /**
     * Besides swapping the photo, it sets isSignedIn to true even if SignedOut came before.
     */
    class UserPhotoLoaded(private val userPhoto: Photo) : MyPointsViewResult() {
        override fun toViewState(lastState: HomeMyPointsViewState) =
            lastState.copy(
                isSignedIn = true,
                userPhoto = userPhoto
            )
    }
}
