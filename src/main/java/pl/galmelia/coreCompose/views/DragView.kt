/*
 * Draws a fixed 40 by 6 dp rounded pill in a single colour, which defaults to the theme's
 * separator colour. The caller's modifier is applied before the size.
 */
package pl.galmelia.coreCompose.views

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pl.galmelia.coreCompose.theme.GalmeliaColors

@Composable
fun DragView(
    modifier: Modifier = Modifier,
    color: Color = GalmeliaColors.separator
) {
    Canvas(
        modifier = modifier
            .width(40.dp)
            .height(6.dp)
    ) {
        // The radius is converted to pixels with the canvas density, and 4 dp is more than half
        // the 6 dp height.
        val radius = 4.dp.toPx()
        drawRoundRect(
            color = color,
            cornerRadius = CornerRadius(radius, radius)
        )
    }
}
