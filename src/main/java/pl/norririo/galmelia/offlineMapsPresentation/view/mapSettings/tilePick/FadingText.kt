/*
 * Shows a message in a TextView that fades in, stays about one second, then fades out, as a
 * coroutine that runs only while the lifecycle is resumed.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.tilePick

import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import pl.norririo.library.viewUtilsLibrary.fadeIn
import pl.norririo.library.viewUtilsLibrary.fadeOut

class FadingText(
    private val textView: TextView,
    private val scope: LifecycleCoroutineScope,
) {

    private var fadeJob: Job? = null

    fun show(text: String) {
        // Cancels the previous message's job first, so its pending fade-out cannot hide the new
        // text early.
        fadeJob?.cancel()
        fadeJob = scope.launchWhenResumed {
            // Clears any animation still set on the view before fading in again.
            textView.clearAnimation()
            textView.text = text
            textView.fadeIn()
            delay(1.seconds.inWholeMilliseconds)
            textView.fadeOut()
        }
    }
}
