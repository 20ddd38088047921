/*
 * Draws a header row for a route description section, with a bold title from a string resource at
 * the left and a "see on map" label and switch at the right. When the user is not pro, a pro badge
 * is placed before the label. The switch holds no state of its own: its position always mirrors
 * isChecked, and a tap only reports to the caller. For non-pro users a tap calls showProEvent and
 * never checkBoxEvent.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.norririo.galmelia.coreAndroid.R
import pl.galmelia.coreCompose.theme.GalmeliaColors

@Composable
internal fun RoadDescriptionHeader(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    isChecked: Boolean,
    isPro: Boolean,
    checkBoxEvent: (Boolean) -> Unit,
    showProEvent: () -> Unit,
) {
    // SpaceBetween pushes the title and the control group to opposite ends of the row, however
    // wide the modifier makes it.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(textRes),
            fontSize = 16.sp,
            fontWeight = FontWeight(600),
            modifier = Modifier.align(Alignment.CenterVertically),
        )
        Row(
            modifier = Modifier.align(Alignment.CenterVertically),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The badge appears only when isPro is false, which is the same case where the switch
            // tap is sent to showProEvent.
            if (!isPro) {
                Image(
                    painter = painterResource(R.drawable.galmelia_pro_badge),
                    contentDescription = stringResource(R.string.galmelia_pro),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 4.dp)
                        .width(40.dp)
                )
            }
            Text(
                text = stringResource(R.string.see_on_map),
                fontSize = 11.sp,
                fontWeight = FontWeight(400),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 4.dp)
            )
            // Nothing here stores the toggled value, so the switch moves only once the caller
            // passes a new isChecked; for non-pro users it stays where it was unless the caller
            // changes isChecked.
            Switch(
                checked = isChecked,
                // Non-pro users are shown the pro offer instead of toggling
                onCheckedChange = {
                    if (!isPro) showProEvent()
                    else checkBoxEvent(it)
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = GalmeliaColors.buttonBackground
                ),
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
    }
}
