package pl.norririo.library.presentationUtils.color

import pl.norririo.galmelia.core.color.alpha.Alpha

/** The colour of an Android ARGB colour int, alpha kept (used by the tag dialogs). */
fun pl.norririo.galmelia.core.color.Color.Companion.fromAndroidColor(color: Int): Color = fromRGBA(
    red = (color shr 16) and 0xFF,
    green = (color shr 8) and 0xFF,
    blue = color and 0xFF,
    alpha = Alpha.fromIntValue((color ushr 24) and 0xFF)
)
