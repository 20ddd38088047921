/*
 * Draws one selector entry as a vertical stack: a tinted icon, a single-line label and an 8dp
 * bottom spacer. The selected flag controls the shared tint and the label's weight and size. It
 * also picks which of two animated spacers is shown, so a change of selection is animated instead
 * of abrupt.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.selector

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.norririo.galmelia.coreAndroid.R
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.galmelia.coreCompose.theme.asapFamily

@Composable
internal fun MyMapSelectorRow(
    modifier: Modifier = Modifier,
    @DrawableRes
    iconRes: Int,
    selected: Boolean,
    name: String,
) {
    // Selected rows use the card tint and others the secondary text colour; the same value tints
    // both the icon and the label, so the two always match.
    val cardTint = if (selected) {
        GalmeliaColors.cardTint
    } else GalmeliaColors.secondaryText
    Column(
        modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding is applied after size, so it falls inside the 32dp box and leaves the drawn icon
        // 26dp tall and 32dp wide.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "attribute icon",
            modifier = Modifier
                .size(32.dp)
                .padding(top = 6.dp),
            colorFilter = ColorFilter.tint(cardTint)
        )
        val weight = if (selected) FontWeight.Medium else FontWeight.Light
        // When selected, the label grows from 11sp to 12sp and gets heavier. With one line, no
        // soft wrap and ellipsis overflow, a long name is cut short instead of making the row
        // taller.
        val fontSize = if (selected) 12.sp else 11.sp
        Text(
            text = name,
            modifier = Modifier.padding(start = 2.dp, end = 2.dp),
            color = cardTint,
            fontSize = fontSize,
            fontWeight = weight,
            fontFamily = asapFamily,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
        // Both spacers are 8dp and visible in opposite states, so at rest the column has the same
        // height whether or not it is selected. When the flag flips, one spacer collapses while
        // the other expands.
        AnimatedVisibility(
            visible = selected,
        ) {
            Spacer(modifier = Modifier.size(8.dp))
        }
        AnimatedVisibility(
            visible = !selected,
        ) {
            Spacer(modifier = Modifier.size(8.dp))
        }
    }
}

/**
 * Shows the selected state inside the app theme, using a sample icon and name.
 */
@Preview
@Composable
private fun MyMapSelectorRowPreview(){
    GalmeliaTheme {
        MyMapSelectorRow(
            iconRes = R.drawable.ic_navi_direction,
            selected = true,
            name = "My map",
        )

    }

}
