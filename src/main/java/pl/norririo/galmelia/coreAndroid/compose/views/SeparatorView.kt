/*
 * Draws a full-width horizontal rule 1dp high, in the theme separator color unless another color
 * is passed.
 */
package pl.norririo.galmelia.coreAndroid.compose.views

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pl.galmelia.coreCompose.theme.GalmeliaColors

@Composable
fun SeparatorView(
	modifier: Modifier = Modifier,
	color: Color = GalmeliaColors.separator
) {
	Canvas(
		modifier = modifier
			.fillMaxWidth()
			.height(1.dp)
	) {
		// With no size given, the rect fills the whole canvas; a corner radius equal to the 1dp
		// height rounds its ends.
		drawRoundRect(
			color = color,
			cornerRadius = CornerRadius(1.dp.toPx())
		)
	}
}
