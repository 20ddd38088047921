/*
 * Wraps one TextToSpeech engine, made on first use and kept until released. Texts asked for before
 * the engine reports ready wait in a list and are spoken in order once it does, each queued after
 * whatever is already speaking.
 */
package pl.norririo.library.navigationViewLibrary.sound

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.Locale

/** Speaks navigation's messages with the phone's text-to-speech; texts asked for before it is ready are spoken once it is. */
class SpeechWidget {
    private var textToSpeech: TextToSpeech? = null
    private var ready = false
    private val waiting = mutableListOf<String>()

    fun initTextToSpeech(context: Context, locale: Locale) {
        if (textToSpeech != null) return
        textToSpeech = TextToSpeech(context.applicationContext) { status ->
            if (status == TextToSpeech.SUCCESS) {
                ready = true
                textToSpeech?.language = locale
                waiting.forEach(::say)
            }
            // Cleared on success and failure alike, so texts asked for before a failed start are
            // dropped.
            waiting.clear()
        }
    }

    fun speak(context: Context, locale: Locale, text: String) {
        initTextToSpeech(context, locale)
        if (ready) say(text) else waiting += text
    }

    private fun say(text: String) {
        textToSpeech?.speak(text, TextToSpeech.QUEUE_ADD, null, text.hashCode().toString())
    }

    fun releaseTextToSpeech() {
        textToSpeech?.shutdown()
        textToSpeech = null
        ready = false
        waiting.clear()
    }
}
