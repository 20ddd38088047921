/*
 * Shows a text briefly: each show call sets the text, calls fadeIn, waits one second, then calls
 * fadeOut, in a coroutine that only runs while the lifecycle is resumed.
 */
package pl.norririo.galmelia.offlinemaps.view.mapSettings.tilePick

import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import pl.norririo.library.viewUtilsLibrary.fadeIn
import pl.norririo.library.viewUtilsLibrary.fadeOut
import kotlin.time.ExperimentalTime
import kotlin.time.seconds

class FadingText(
    private val textView: TextView,
    private val scope: LifecycleCoroutineScope
) {
    private var fadeJob: Job? = null

    @OptIn(ExperimentalTime::class)
    fun show(text: String) {
        // Cancelling the earlier job stops its pending fadeOut from hiding the new text early.
        fadeJob?.cancel()
        fadeJob = scope.launchWhenResumed {
            with(textView) {
                clearAnimation()
                setText(text)
                fadeIn()
                delay(1.seconds.toLongMilliseconds())
                fadeOut()
            }
        }
    }
}
