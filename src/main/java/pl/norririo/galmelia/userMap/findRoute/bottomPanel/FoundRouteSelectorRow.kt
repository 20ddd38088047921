/*
 * Draws one selectable option as an activity icon whose colour depends on whether it is selected,
 * with animated content below it that switches on the same flag. The caller owns the selection and
 * passes it in as `selected`. The composable keeps no state of its own, so recomposing with a new
 * value changes both the tint and which animated block is visible.
 */
package pl.norririo.galmelia.userMap.findRoute.bottomPanel

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import pl.norririo.galmelia.userMap.R
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme

@Composable
fun FoundRouteSelectorRow(
    modifier: Modifier = Modifier,
    @DrawableRes img: Int,
    selected: Boolean
) {
    // Selected options use the card tint and others the secondary text colour. This colour reaches
    // the icon only through the tint filter, so it replaces the drawable's own colours.
    val cardTint = if (selected) GalmeliaColors.cardTint else GalmeliaColors.secondaryText
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Size is applied before padding, so the 6 dp top padding falls inside the 32 dp box and
        // leaves the icon 32 by 26 dp to draw in.
        Image(
            painter = painterResource(id = img),
            contentDescription = "attribute icon",
            Modifier
                .size(32.dp)
                .padding(top = 6.dp),
            colorFilter = ColorFilter.tint(cardTint)
        )

        Spacer(modifier = Modifier.height(8.dp))

        // This block and the next one have opposite conditions, so exactly one is visible at a
        // time. Toggling `selected` animates one out while the other comes in.
        AnimatedVisibility(
            visible = selected
        ) {
        }

        AnimatedVisibility(
            visible = selected.not()
        ) {
        }
    }
}

@Preview()
@Composable
fun FoundRouteSelectorRowPreview() {
    // The preview is wrapped in the app theme and uses `selected = true`, so it shows the tinted
    // state.
    GalmeliaTheme {
        FoundRouteSelectorRow(
            modifier = Modifier,
            selected = true,
            img = pl.norririo.galmelia.coreAndroid.R.drawable.activity_1000
        )
    }
}
