/*
 * Stacks a 24 dp icon, tinted with the theme's icon colour, above a small centred label, inside 8
 * dp of padding added to the caller's modifier.
 */
package pl.norririo.galmelia.coreAndroid.compose.views

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.galmelia.coreCompose.theme.GalmeliaColors

/** An icon with its word below it, as in a row of actions. */
@Composable
fun ActionButton(modifier: Modifier, text: String, @DrawableRes icon: Int) {
    Column(modifier = modifier.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The label doubles as the image's content description, so screen readers read the same
        // word.
        Image(
            painter = painterResource(id = icon),
            contentDescription = text,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(GalmeliaColors.tintedIcon),
        )
        // Centred text keeps a label that wraps onto two lines aligned under the icon.
        Text(text = text, color = GalmeliaColors.primaryText, fontSize = 12.sp, textAlign = TextAlign.Center)
    }
}
