/*
 * Effects of the intro view: four objects carry no data, and two data classes carry typed query
 * text or a chosen Hint.
 */
package pl.solletia.introView.data

import pl.norririo.galmelia.search.hint.Hint

sealed class IntroViewEffect {
    object NoLocationForRecording : IntroViewEffect()
    object StartRecordingService : IntroViewEffect()
    object ShowHintList : IntroViewEffect()
    object OnHintListClosed : IntroViewEffect()

    /**
     * As data classes, two effects with equal values compare equal.
     */
    data class HandleQuery(val query: String, val resetIntro: Boolean) : IntroViewEffect()
    data class HandleHint(val queryResult: Hint, val resetIntro: Boolean) : IntroViewEffect()


}
