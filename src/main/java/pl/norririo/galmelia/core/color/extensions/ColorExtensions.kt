/*
 * Adds a white constant to Color, built from its hex string.
 */
package pl.norririo.galmelia.core.color.extensions

import pl.norririo.galmelia.core.color.Color

/**
 * A new Color is parsed at each read.
 */
val Color.Companion.white: Color
    get() = fromHex("#FFFFFF")
