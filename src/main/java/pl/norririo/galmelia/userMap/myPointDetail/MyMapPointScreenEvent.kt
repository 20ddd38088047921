/*
 * Sealed set of user actions from a map point detail screen; a `when` over it can cover every case
 * without `else`.
 */
package pl.norririo.galmelia.userMap.myPointDetail

import pl.norririo.library.presentationUtils.photo.PhotoSource

sealed class MyMapPointScreenEvent {

    /**
     * The only event that carries data. The other four are singleton objects, so they compare
     * equal by type alone.
     */
    data class OpenFullScreen(val photo: PhotoSource) : MyMapPointScreenEvent()

    data object MoveClick : MyMapPointScreenEvent()

    data object EditClick : MyMapPointScreenEvent()

    data object ShareClick : MyMapPointScreenEvent()

    data object NavigateClick : MyMapPointScreenEvent()
}
