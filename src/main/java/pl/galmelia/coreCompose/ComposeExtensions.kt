/*
 * Converts a core Color to a Compose Color through its RGBA form, passing alpha as its integer
 * value.
 */
package pl.galmelia.coreCompose

import pl.norririo.galmelia.core.color.Color

fun Color.toComposeColor(): androidx.compose.ui.graphics.Color {
    val rgba: pl.norririo.galmelia.core.color.RGBAColor = asRGBA()
    return androidx.compose.ui.graphics.Color(
        red = rgba.red,
        green = rgba.green,
        blue = rgba.blue,
        alpha = rgba.alpha.asIntValue()
    )
}
