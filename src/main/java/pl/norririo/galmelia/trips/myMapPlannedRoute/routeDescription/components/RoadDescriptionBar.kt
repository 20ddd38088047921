/*
 * Draws a route summary as a thin horizontal bar split into colored segments, one per group of
 * route parts. Each segment is sized by the share PartPercentage computes for its group against
 * the whole range, and colored from the group's first part, in the map's iteration order.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import pl.norririo.galmelia.trips.myMapPlannedRoute.extensions.toComposeColor
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.PartOfTheRoute
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.PartPercentage
import kotlin.ranges.IntRange

@Composable
fun RoadDescriptionBar(
    modifier: Modifier,
    groupedParts: Map<String, List<PartOfTheRoute>>,
    wholeRange: IntRange
) {
    Box(modifier = modifier) {
        Column(modifier = Modifier) {
            // Clipping the row rounds the bar's outer corners, so the first and last segments are
            // trimmed with it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .clip(RoundedCornerShape(2.dp))
            ) {
                // Each group takes a share of the bar proportional to its part of the whole range
                for (partGroup in groupedParts) {
                    val percentage = PartPercentage.from(partGroup.value, wholeRange)
                    // Each group's list must hold at least one part, since first() throws on an
                    // empty list.
                    val color = Color(partGroup.value.first().color.toComposeColor())
                    Box(
                        modifier = Modifier
                            .weight(percentage.asFloat())
                            .fillMaxHeight()
                            .background(color),
                    )
                }
            }
        }
    }
}
