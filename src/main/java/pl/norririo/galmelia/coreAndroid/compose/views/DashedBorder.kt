/*
 * Builds the shape's outline at the drawn size and strokes it with equal dashes and gaps behind
 * the content.
 */
package pl.norririo.galmelia.coreAndroid.compose.views

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/** Draws a dashed line of [strokeWidth] along the outline of [shape]. */
fun Modifier.dashedBorder(color: Color, shape: Shape, strokeWidth: Dp): Modifier = drawBehind {
    val path = Path().apply { addOutline(shape.createOutline(size, layoutDirection, this@drawBehind)) }
    // Dashes and gaps are each three stroke widths long. For example, 2 dp at density 2 gives a 4
    // px line with 12 px dashes and 12 px gaps.
    val dash = strokeWidth.toPx() * 3
    drawPath(
        path = path,
        color = color,
        style = Stroke(width = strokeWidth.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, dash))),
    )
}
