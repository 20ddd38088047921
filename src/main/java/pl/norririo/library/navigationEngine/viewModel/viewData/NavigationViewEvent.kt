package pl.norririo.library.navigationEngine.viewModel.viewData

import pl.norririo.library.navigationEngine.pointOnRoute.attraction.AttractionOnRoute
import pl.norririo.library.navigationEngine.viewModel.viewData.sound.SoundType
import pl.norririo.library.presentationUtils.text.Text

/** What the navigation tells the user as the position moves along the route. */
sealed class NavigationViewEvent {
    /** Shown as a notification while the app is in the background. */
    data class LocalPush(val texts: List<Text>) : NavigationViewEvent()
    data class PlaySound(val type: SoundType) : NavigationViewEvent()
    data class ShowArrivedAtAttractions(val attractions: List<AttractionOnRoute>) : NavigationViewEvent()
    /** Spoken. */
    data class VoiceAssistantMessage(val texts: List<Text>) : NavigationViewEvent()
    data object ShowGoingBackwards : NavigationViewEvent()
}
