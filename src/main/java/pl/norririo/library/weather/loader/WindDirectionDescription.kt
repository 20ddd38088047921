package pl.norririo.library.weather.loader

import pl.norririo.library.presentationUtils.text.Text

/** The wind's direction in words: the short label (e.g. "NE") and the full one. */
data class WindDirectionDescription(
    val direction: WindDirection,
    val shortText: Text,
    val text: Text
)
