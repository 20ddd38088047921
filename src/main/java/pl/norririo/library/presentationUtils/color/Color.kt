package pl.norririo.library.presentationUtils.color

/**
 * The presentation colour is the core colour (hex, int-hex, RGBA) under the name its callers import.
 */
typealias Color = pl.norririo.galmelia.core.color.Color
