/*
 * Draws one pill-shaped, clickable tab for a map header and swaps its background and text colours
 * by selection state. A tap passes the header's id, which may be null, to onClick. The caller
 * decides which tab is selected and what happens on the tap.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.header.MyMapHeader
import pl.norririo.galmelia.shared.MyMapId
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.views.noRippleClickable

@Composable
fun MyMapTab(
    modifier: Modifier = Modifier,
    map: MyMapHeader,
    selected: Boolean,
    onClick: (MyMapId?) -> Unit
) {
    // When selected, the tinted icon colour moves from the text to the background, so the two
    // states look inverted.
    val backgroundColor = if (selected) GalmeliaColors.tintedIcon else GalmeliaColors.secondaryButton
    val color = if (selected) GalmeliaColors.navigationBarText else GalmeliaColors.tintedIcon
    // The 18dp corner radius is half of the 36dp height, which gives the tab fully rounded ends.
    Row(
        modifier = modifier
            .padding(horizontal = 4.dp)
            .height(36.dp)
            .background(backgroundColor, RoundedCornerShape(18.dp))
            .noRippleClickable { onClick(map.myMapId) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty name falls back to the generic map string, so the tab is never blank.
        val text = map.name.ifEmpty {
            stringResource(R.string.map)
        }
        // The text is limited to one line and 240dp, and long names end in an ellipsis, so no tab
        // grows wider than that.
        Text(
            text = text,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp)
                .widthIn(max = 240.dp),
            color = color,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = asapFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
