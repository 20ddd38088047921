/*
 * Draws a header row with a tinted icon and a resource-backed label at the start and a switch at
 * the end of the same box. It holds no state of its own. The caller passes checked and receives
 * each toggle through onCheckedChange, so the switch only moves when the caller feeds the new
 * value back.
 */
package pl.norririo.galmelia.userMap.search.requestModifier.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.coreAndroid.R as CoreAndroidR
import pl.galmelia.coreCompose.theme.GalmeliaColors

/**
 * iconRes and textRes must name existing resources, because painterResource and stringResource
 * resolve them during composition.
 */
@Composable
fun HeaderWithSwitch(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.W400,
    textColor: Color = GalmeliaColors.primaryText,
    iconTint: Color = GalmeliaColors.tintedIcon,
) {
    // The row and the switch are aligned inside one Box, so the caller's modifier must give the
    // box width (fillMaxWidth, as in the preview). Otherwise the box wraps its widest child and
    // the switch can overlap the label.
    Box(modifier = modifier) {
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription makes the icon decorative for accessibility, leaving the
            // label to carry the meaning.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                colorFilter = ColorFilter.tint(iconTint)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(id = textRes),
                color = textColor,
                fontSize = fontSize,
                fontWeight = fontWeight
            )
        }
        // The first positional argument of SwitchDefaults.colors is the checked thumb color, so
        // buttonBackground only tints the thumb while the switch is on.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.align(Alignment.CenterEnd),
            colors = SwitchDefaults.colors(GalmeliaColors.buttonBackground)
        )
    }
}

@Preview
@Composable
private fun HeaderWithSwitchPreview() {
    // With the empty callback, the preview switch stays at its default false state.
    HeaderWithSwitch(
        modifier = Modifier.fillMaxWidth(),
        iconRes = R.drawable.ic_loop,
        textRes = CoreAndroidR.string.local_galmelia_galmelia_recommends,
        onCheckedChange = {}
    )
}
