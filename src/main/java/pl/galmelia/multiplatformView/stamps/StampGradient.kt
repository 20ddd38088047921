/*
 * Draws a vertical three-stop gradient in a box, and adds a Color.fromHex helper that parses a hex
 * string with the app's own colour type.
 */
package pl.galmelia.multiplatformView.stamps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import pl.norririo.galmelia.core.color.Color as PresColor
import pl.galmelia.coreCompose.toComposeColor

@Composable
fun StampGradient(modifier: Modifier = Modifier) {
    // The Box has no content, so its size comes only from the caller's modifier. With the default
    // Modifier it measures to zero.
    Box(
        modifier = modifier
            .background(
                Brush.verticalGradient(
                    0f to Color(0xFF2C579B),
                    0.68f to Color(0xFFFFA153),
                    0.98f to Color.fromHex("#00FFD4")
                )
            )
    )
}

/**
 * Accepted formats and bad-input handling come from PresColor.fromHex.
 */
fun Color.Companion.fromHex(hex: String): Color = PresColor.fromHex(hex).toComposeColor()
