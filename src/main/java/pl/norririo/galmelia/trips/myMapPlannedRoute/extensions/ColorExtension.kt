/*
 * Turns a library Color into the packed value of a Compose colour.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.extensions

import pl.norririo.library.presentationUtils.color.Color

/**
 * Returns the packed ULong from .value, not a Compose Color object.
 */
fun Color.toComposeColor() = asRGBA().let {
    androidx.compose.ui.graphics.Color(
        red = it.red,
        green = it.green,
        blue = it.blue,
        alpha = it.alpha.asIntValue()
    )
}.value
