/*
 * Draws one tag as a pill-shaped chip: a rounded row with the card background and a thin separator
 * border, holding a circle filled with the tag's color followed by the tag's text. The row is 36
 * dp high with 18 dp corners, so each end forms a full half circle.
 */
package pl.norririo.galmelia.userMap.myPointDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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

@Composable
fun MyPointTag(
    modifier: Modifier = Modifier,
    tag: MapElementTagDTO
) {
    // The caller's modifier comes first, so its settings sit outside the 4 dp horizontal padding.
    // The background and border share one shape so the stroke outlines the filled pill exactly.
    Row(
        modifier = modifier
            .padding(horizontal = 4.dp)
            .height(36.dp)
            .background(
                color = GalmeliaColors.cardBackground,
                shape = RoundedCornerShape(18.dp)
            )
            .border(
                width = 1.dp,
                color = GalmeliaColors.separator,
                shape = RoundedCornerShape(18.dp)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Colored dot showing the tag's color
        Surface(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(24.dp)
                .border(
                    width = 1.dp,
                    color = GalmeliaColors.separator,
                    shape = CircleShape
                ),
            shape = CircleShape,
            color = androidx.compose.ui.graphics.Color(tag.color.toComposeColor())
        ) {
        }
        // The 8 dp start padding spaces the text from the dot, and the 12 dp end padding keeps it
        // clear of the rounded right edge.
        Text(
            modifier = Modifier.padding(start = 8.dp, end = 12.dp),
            text = tag.value,
            fontSize = 15.sp,
            color = GalmeliaColors.primaryCardText,
            fontFamily = asapFamily,
            fontWeight = FontWeight.Normal
        )
    }
}
