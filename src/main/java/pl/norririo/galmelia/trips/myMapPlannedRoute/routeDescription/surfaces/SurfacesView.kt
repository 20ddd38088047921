/*
 * Renders a route's surface breakdown as a rounded info card, or nothing when the trait list is
 * null or empty. The traits are wrapped in a PartMapper once, and its grouped parts and whole
 * range are read and passed unchanged to both the bar and the info rows, so the two always draw
 * the same data. The header carries the checkbox and pro controls, and the caller's callbacks are
 * forwarded to it.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.surfaces

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
fun SurfacesView(
    modifier: Modifier = Modifier,
    list: List<RouteTraitDTO>?,
    isPro: Boolean,
    isChecked: Boolean,
    checkBoxEvent: (Boolean) -> Unit,
    showProEvent: () -> Unit,
) {
    // Nothing is shown when there are no route traits
    val parts = list?.takeIf { it.isNotEmpty() }?.let { PartMapper(it) } ?: return
    // PartMapper is built anew on each recomposition that reaches this point, since it is not
    // remembered.
    val groupedParts = parts.groupedParts
    val range = parts.wholeRange
    // The caller's modifier applies to the outer Surface, while the Column draws its own 4dp
    // rounded background with wider end padding (14dp) than start padding (8dp).
    Surface(modifier) {
        Column(
            modifier = Modifier
                .background(
                    color = GalmeliaColors.infoDisplayBackground,
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(start = 8.dp, end = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both callbacks are wrapped in lambdas that pass their values through unchanged, so
            // the header reports the new checked state straight to the caller.
            RoadDescriptionHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                textRes = R.string.surfaces,
                isChecked = isChecked,
                isPro = isPro,
                checkBoxEvent = { checkBoxEvent(it) },
                showProEvent = { showProEvent() }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Unlike the header and info rows, the bar gets a plain Modifier without fillMaxWidth.
            RoadDescriptionBar(
                modifier = Modifier,
                groupedParts = groupedParts,
                wholeRange = range
            )
            Spacer(modifier = Modifier.height(8.dp))
            RoadDescriptionInfo(
                modifier = Modifier.fillMaxWidth(),
                groupedParts = groupedParts,
                wholeRange = range
            )
        }

    }
}
