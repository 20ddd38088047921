/*
 * Defines the closed set of one-off events the navigation screen reacts to, each carrying only the
 * data its handler needs. Because the hierarchy is sealed, a when over it can be exhaustive
 * without an else branch. Parameterless events are singletons, so every emission of one is the
 * same instance.
 */
package pl.norririo.library.navigation.viewState

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.pointOnRoute.attraction.AttractionOnRoute
import pl.norririo.library.navigationEngine.viewModel.viewData.sound.SoundType
import pl.norririo.library.presentationUtils.text.Text

import routing.core.profile.RoutingProfile

sealed class AppNavigationEvent {
    data object CloseInvoked: AppNavigationEvent()
    data object CloseNavigation: AppNavigationEvent()
    data object ShowResetCameraButton: AppNavigationEvent()
    data object HideResetCameraButton: AppNavigationEvent()
    /**
     * Unlike its siblings this is a plain object, so its toString is the default class name with a
     * hash instead of the bare name.
     */
    object ShowGoingBackwards: AppNavigationEvent()
    data object ShowNotificationPermissionRequiredInfo : AppNavigationEvent()
    /**
     * Plain classes compare by identity: two events built from equal arguments are not equal,
     * whereas data classes here compare by their values.
     */
    class ShowCameraInfoText(val userLocationButtonState: UserLocationButtonState): AppNavigationEvent()
    class ShowSoundInfoText(val soundEnabled: Boolean): AppNavigationEvent()
    data object HideCameraInfoText: AppNavigationEvent()
    data object HideSoundInfoText: AppNavigationEvent()
    class MoveToPosition(val position: LatLngAlt): AppNavigationEvent()
    class InitNavigationCamera(val isFollowNavigationCameraEnabled : Boolean): AppNavigationEvent()
    class ResetNavigationCamera(val userLocationButtonState: UserLocationButtonState): AppNavigationEvent()
    class ShowFullRoute(val trace: List<LatLng>): AppNavigationEvent()
    data object ShowExitDialog: AppNavigationEvent()
    data object ReleaseTextToSpeech: AppNavigationEvent()
    data class ShowArrivedAtAttractions(val attractions: List<AttractionOnRoute>): AppNavigationEvent() {
        /**
         * Wraps a single attraction in a one-element list, so handlers only deal with the list
         * form.
         */
        constructor(attraction: AttractionOnRoute): this(listOf(attraction))
    }
    data object HidePlacePopup: AppNavigationEvent()
    /**
     * Two requests are equal when both the profile and the end point match.
     */
    data class FindRouteBack(
        val routingProfile: RoutingProfile,
        val end: LatLng
    ): AppNavigationEvent()
    /**
     * The position is nullable, so a handler must accept an update without a location.
     */
    class NewUserLocation(val position: LatLngAlt?): AppNavigationEvent()
    data class VoiceAssistantMessage(val texts: List<Text>): AppNavigationEvent() {
        /**
         * Same single-item wrapping as the attraction event above.
         */
        constructor(text: Text) : this(listOf(text))
    }

    class OpenAttractionDetail(val attractionOnRoute: AttractionOnRoute): AppNavigationEvent()

    data class PlaySound(val type: SoundType): AppNavigationEvent()

    class MoveToAttraction(val attractionOnRoute: AttractionOnRoute): AppNavigationEvent()

    data class LocalPush(val texts: List<Text>): AppNavigationEvent() {
        constructor(text: Text) : this(listOf(text))
    }
    data object CannotFindNewRoute: AppNavigationEvent()
}
