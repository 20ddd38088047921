package pl.norririo.library.navigationViewLibrary.sound

import android.content.Context
import android.media.MediaPlayer
import androidx.annotation.RawRes
import pl.norririo.library.navigationViewLibrary.R

/** Plays navigation's short sounds: started with the screen's context while navigating, cleared when it ends or the view goes. */
object SoundWidget {
    private var context: Context? = null

    fun start(context: Context) {
        this.context = context.applicationContext
    }

    fun clear() {
        context = null
    }

    internal fun play(@RawRes sound: Int) {
        val player = context?.let { MediaPlayer.create(it, sound) } ?: return
        player.setOnCompletionListener { it.release() }
        player.start()
    }
}

fun playArrivedAtAttractionSound() = SoundWidget.play(R.raw.arrived_at_attraction_sound)

fun playAttractionCloseSound() = SoundWidget.play(R.raw.attraction_close_sound)

fun playBackOnRouteSound() = SoundWidget.play(R.raw.on_route_sound)
