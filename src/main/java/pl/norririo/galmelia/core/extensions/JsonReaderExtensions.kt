package pl.norririo.galmelia.core.extensions

import com.squareup.moshi.JsonReader
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** The next value as a String, or null for a JSON null. */
fun JsonReader.nextStringOrNull(): String? =
    if (peek() == JsonReader.Token.NULL) nextNull<String>() else nextString()

/** The next value as a Double, or null for a JSON null. */
fun JsonReader.nextDoubleOrNull(): Double? =
    if (peek() == JsonReader.Token.NULL) nextNull<Double>() else nextDouble()

/**
 * The next value, a "yyyy-MM-dd HH:mm:ss" date, as the time since the epoch; null for a JSON null
 * or a text that is not such a date.
 */
fun JsonReader.nextStringDate(): Duration? {
    val text = nextStringOrNull() ?: return null
    val date = runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text) }.getOrNull()
    return date?.time?.milliseconds
}

/** Skips the next name together with its value. */
fun JsonReader.skipNameAndValue() {
    skipName()
    skipValue()
}
