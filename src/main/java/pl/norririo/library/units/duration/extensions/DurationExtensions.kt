/*
 * Minute texts for both duration types. Both go through TextMinuteFormatter, so one value gives
 * the same text either way.
 */
package pl.norririo.library.units.duration.extensions

import pl.norririo.library.units.duration.Duration
import pl.norririo.library.units.duration.format.formatter.TextMinuteFormatter
import pl.norririo.library.units.duration.toKotlinDuration

fun Duration.toStringMinute(): String = TextMinuteFormatter.format(toKotlinDuration())

fun kotlin.time.Duration.toStringMinute(): String = TextMinuteFormatter.format(this)
