/*
 * Lays out a top bar: a tinted icon that calls onCloseButtonClick when tapped, followed by the
 * title text. Both use the theme's primary text color and are centred vertically in a padded row.
 */
package pl.norririo.galmelia.coreAndroid.compose.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.norririo.galmelia.coreAndroid.R
import pl.galmelia.coreCompose.theme.GalmeliaColors

@Composable
fun GalmeliaToolbar(
	icon: Int = R.drawable.ic_back,
	title: String,
	onCloseButtonClick: () -> Unit,
) {
	Row(
		modifier = Modifier.padding(
			start = 4.dp, top = 4.dp, end = 4.dp,
		),
		verticalAlignment = Alignment.CenterVertically
	) {
		// Modifier order matters here: the 48dp size is set first and the 10dp padding next, so
		// clickable covers only the inner 28dp area (48 − 2 × 10).
		Image(
			painter = painterResource(icon),
			contentDescription = null,
			modifier = Modifier
				.size(48.dp)
				.padding(10.dp)
				.clickable(onClick = onCloseButtonClick),
			colorFilter = ColorFilter.tint(GalmeliaColors.primaryText)
		)
		// weight(1f) gives the title all the row width left after the icon and its 4dp gap.
		Text(
			text = title,
			modifier = Modifier
				.padding(start = 4.dp)
				.weight(1f),
			color = GalmeliaColors.primaryText,
			fontSize = 20.sp,
			fontWeight = FontWeight.Normal
		)
	}
}
