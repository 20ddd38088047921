/*
 * Immutable state of the user's points screen. It holds the loading, error, success and sign-in
 * flags, the loaded points with their load time, and the user photo. The photo shows a bundled
 * avatar until a loaded photo replaces it.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.view

import kotlinx.datetime.Instant
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.photoUtilsLibrary.from
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.point.MyMapPoint

internal data class HomeMyPointsViewState(

    val isLoading: Boolean = false,

    val showError: Boolean = false,

    val requestFailure: RequestFailure? = null,

    val showSuccess: Boolean = false,

    val isSignedIn: Boolean = false,

    val points: List<MyMapPoint> = emptyList(),

    val loadPointsDate: Instant? = null,

    val userPhoto: Photo = Photo.Resource.from(R.drawable.user_avatar)
)
