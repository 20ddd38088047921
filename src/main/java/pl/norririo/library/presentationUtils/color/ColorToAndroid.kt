package pl.norririo.library.presentationUtils.color

import pl.norririo.galmelia.core.color.toIntegerColor

/** The colour as an Android ARGB colour int, alpha kept. */
fun Color.toAndroidColor(): Int = asRGBA().toIntegerColor().colorValue
