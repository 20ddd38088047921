/*
 * Draws one tab as a tinted icon above a 2dp underline. When selected, both the icon and the
 * underline use cardTint; otherwise both use secondaryText. The tab's click handling and width
 * come entirely from the modifier the caller passes in.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.selector

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import pl.norririo.galmelia.coreAndroid.R
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme

@Composable
fun SelectorRow(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    selected: Boolean
) {
    // The tint is recomputed on every recomposition and applies only to the icon; the underlines
    // pick their colours themselves.
    val cardTint = if (selected) GalmeliaColors.cardTint else GalmeliaColors.secondaryText
    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = painterResource(icon),
            contentDescription = "attribute icon", modifier = Modifier
                .size(32.dp)
                .padding(top = 6.dp), colorFilter = ColorFilter.tint(cardTint)
        )
        Spacer(Modifier.height(8.dp))
        // Two blocks with opposite visibility conditions mean that flipping selected animates one
        // underline out and the other in, using the default enter and exit animations, instead of
        // recolouring a single divider.
        AnimatedVisibility(
            visible = selected
        ) {
            HorizontalDivider(thickness = 2.dp, color = GalmeliaColors.cardTint)
        }
        AnimatedVisibility(
            visible = !selected
        ) {

            HorizontalDivider(thickness = 2.dp, color = GalmeliaColors.secondaryText)
        }
    }
}

@Preview
@Composable
fun SelectorRowPreview() = GalmeliaTheme {
    // The preview renders the selected state, with the cardTint icon and underline.
    SelectorRow(modifier =  Modifier, icon = R.drawable.ic_info,  selected = true)
}
