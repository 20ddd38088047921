/*
 * Renders the car traffic section of a planned route description from a list of route traits, or
 * renders nothing when the list is null or empty. PartMapper turns the list into grouped parts and
 * a whole range. Both the bar and the info rows receive those same two values, so they describe
 * one grouping. The header shows the checked and pro state and passes the user's actions back
 * through the caller's callbacks.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.carTraffic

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
fun CarTrafficView(
    modifier: Modifier = Modifier,
    list: List<RouteTraitDTO>?,
    isPro: Boolean,
    isChecked: Boolean,
    checkBoxEvent: (checked: Boolean) -> Unit,
    showProEvent: () -> Unit,
) {
    // Returning early hides the whole section and also ensures PartMapper never receives a null or
    // empty list.
    if (list.isNullOrEmpty()) {
        return
    }

    // The mapper is built directly in the composable body, so each recomposition derives
    // groupedParts and wholeRange again from the current list.
    val partOfTheRouteMapper = PartMapper(list)
    val partsMap = partOfTheRouteMapper.groupedParts
    val range = partOfTheRouteMapper.wholeRange

    Surface(
        modifier = modifier,
        content = {
            Column(
                modifier = Modifier
                    .background(
                        color = GalmeliaColors.infoDisplayBackground,
                        shape = RoundedCornerShape(4.dp),
                    )
                    .padding(
                        start = 8.dp,
                        end = 14.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Checkbox changes and pro requests go unchanged to checkBoxEvent and
                // showProEvent, and isChecked and isPro are passed in as given.
                RoadDescriptionHeader(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 12.dp,
                        ),
                    textRes = R.string.car_traffic,
                    isChecked = isChecked,
                    isPro = isPro,
                    checkBoxEvent = { checkBoxEvent(it) },
                    showProEvent = { showProEvent() },
                )

                // The column is padded only at its start and end. The header's 12 dp top padding
                // therefore makes the top gap, and spacers of 16 dp and 8 dp separate the header,
                // the bar and the info.
                Spacer(modifier = Modifier.height(16.dp))

                RoadDescriptionBar(
                    modifier = Modifier,
                    groupedParts = partsMap,
                    wholeRange = range,
                )

                Spacer(modifier = Modifier.height(8.dp))

                RoadDescriptionInfo(
                    modifier = Modifier
                        .fillMaxWidth(),
                    groupedParts = partsMap,
                    wholeRange = range,
                )
            }
        },
    )
}
