/*
 * Draws the way-type section of a planned route's description as a rounded card, and draws nothing
 * when there is no trait list. The list goes through PartMapper, and its groupedParts and
 * wholeRange feed both the bar and the info rows. A header above them carries the checkbox and the
 * pro-feature callbacks.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.carTraffic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.shared.dto.RouteTraitDTO
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.PartMapper
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.components.RoadDescriptionBar
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.components.RoadDescriptionHeader
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.components.RoadDescriptionInfo
import pl.galmelia.coreCompose.theme.GalmeliaColors

@Composable
fun WayTypesView(
    modifier: Modifier = Modifier,
    list: List<RouteTraitDTO>?,
    isPro: Boolean,
    isChecked: Boolean,
    checkBoxEvent: (Boolean) -> Unit,
    showProEvent: () -> Unit
) {
    // A null or empty list ends the composable here, so no PartMapper is built and not even the
    // header is drawn.
    if (list?.isEmpty() == true || list == null) return

    // The mapper is made again on every recomposition, since nothing is remembered. Both values
    // come from this one instance, so the bar and the info rows always use the same grouping and
    // total range.
    val mapper = PartMapper(list)
    val groupedParts = mapper.groupedParts
    val wholeRange = mapper.wholeRange

    Surface(
        modifier = modifier
    ) {
        // Top and bottom padding are zero, so the vertical spacing comes only from the header's
        // top padding and the two spacers.
        Column(
            modifier = Modifier
                .background(color = GalmeliaColors.infoDisplayBackground, RoundedCornerShape(4.dp))
                .padding(start = 8.dp, top = 0.dp, end = 14.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The checkbox and pro-tap events are passed up to the caller through lambdas. The
            // state itself is never kept here.
            RoadDescriptionHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                textRes = R.string.way_type,
                isChecked = isChecked,
                isPro = isPro,
                checkBoxEvent = { checkBoxEvent(it) },
                showProEvent = { showProEvent() }
            )
            Spacer(modifier = Modifier.height(16.dp))
            RoadDescriptionBar(modifier = Modifier, groupedParts = groupedParts, wholeRange = wholeRange)
            Spacer(modifier = Modifier.height(8.dp))
            RoadDescriptionInfo(modifier = Modifier.fillMaxWidth(), groupedParts = groupedParts, wholeRange = wholeRange)
        }
    }
}
