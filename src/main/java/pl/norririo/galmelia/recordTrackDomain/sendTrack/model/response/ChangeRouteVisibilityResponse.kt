/*
 * Result of changing route visibility: the new public flag, or a shared Failure.
 */
package pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response

sealed class ChangeRouteVisibilityResponse {
    object Failure: ChangeRouteVisibilityResponse()
    class Success(val isPublic: Boolean): ChangeRouteVisibilityResponse()
}
