/*
 * Draws one tag as a tappable pill: a filled circle in the tag's own color, then the tag's text.
 * Background, border and text colors switch on isSelected. The composable keeps no selection state
 * of its own, so the caller must pass both isSelected and onClick and redraw it when selection
 * changes.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.norririo.galmelia.tag.MapElementTagDTO
import pl.norririo.galmelia.trips.myMapPlannedRoute.extensions.toComposeColor
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.views.noRippleClickable

@Composable
fun SelectableMyPointTag(
    tag: MapElementTagDTO,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // When selected, background and border share tintedIcon, so the outline merges with the fill;
    // unselected uses cardBackground edged with separator.
    val backgroundColor = if (isSelected) GalmeliaColors.tintedIcon else GalmeliaColors.cardBackground
    val borderColor = if (isSelected) GalmeliaColors.tintedIcon else GalmeliaColors.separator
    val textColor = if (isSelected) GalmeliaColors.buttonText else GalmeliaColors.primaryCardText

    // When selected, the circle's outline uses buttonText, the same color as the text.
    val circleBorderColor = if (isSelected) GalmeliaColors.buttonText else GalmeliaColors.separator

    // The 18.dp radius is half the 36.dp height, so both ends are fully round; padding comes
    // before background and click, so the 4.dp margin is neither drawn nor tappable.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .height(36.dp)
            .background(backgroundColor, RoundedCornerShape(18.dp))
            .border(1.dp, borderColor, RoundedCornerShape(18.dp))
            .noRippleClickable(onClick),
        horizontalArrangement = Arrangement.Start
    ) {
        // Empty content means only the 24.dp filled circle is drawn, inset 8.dp from the pill's
        // start.
        Surface(
            shape = CircleShape,
            color = androidx.compose.ui.graphics.Color(tag.color.toComposeColor()),
            modifier = Modifier
                .padding(start = 8.dp)
                .size(24.dp)
                .border(1.dp, circleBorderColor, CircleShape)
        ) { }

        // The end padding of 12.dp, against 8.dp at the start, leaves room before the pill's
        // rounded right edge.
        Text(
            text = tag.value,
            color = textColor,
            fontSize = 15.sp,
            modifier = Modifier.padding(start = 8.dp, end = 12.dp),
            fontFamily = asapFamily,
            fontWeight = FontWeight.Normal
        )
    }
}
