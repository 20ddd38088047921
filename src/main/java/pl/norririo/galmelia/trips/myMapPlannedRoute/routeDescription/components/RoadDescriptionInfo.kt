/*
 * Lays out one entry per group of route parts in a wrapping row, each showing a surface label, a
 * colour and the group's rounded share of the whole route. The label and colour come from the
 * group's first part, while the percentage is computed by PartPercentage.from over all of the
 * group's parts against wholeRange.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.components

import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pl.norririo.galmelia.trips.myMapPlannedRoute.extensions.toComposeColor
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.PartOfTheRoute
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.PartPercentage

@Composable
internal fun RoadDescriptionInfo(
    modifier: Modifier = Modifier,
    groupedParts: Map<String, List<PartOfTheRoute>>,
    wholeRange: IntRange
) {

    FlowRow(
        modifier = modifier
    ) {
        // Entries are drawn in the map's own iteration order.
        groupedParts.forEach { mapBlockEntry ->
            val partPercentage = PartPercentage.from(
                parts = mapBlockEntry.value,
                wholeRange = wholeRange
            )
            // first() throws on an empty list, so every group in groupedParts must hold at least
            // one part.
            val partOfTheRoute = mapBlockEntry.value.first()
            RoadDescriptionRow(
                modifier = Modifier.heightIn(min = 24.dp),
                surfaceType = partOfTheRoute.text,
                percentValue = partPercentage
                    .roundedForPresentation()
                    .toString(),
                color = Color(partOfTheRoute.color.toComposeColor())
            )
            // The 16 dp gap follows every entry, including the last one.
            Spacer(Modifier.width(16.dp))
        }
    }
}
