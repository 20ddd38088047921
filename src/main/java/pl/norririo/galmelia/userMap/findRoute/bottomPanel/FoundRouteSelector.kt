/*
 * Draws a horizontal strip of routing-profile choices for a found route and reports taps as
 * type-change events. The caller supplies the available profiles and the current one. The
 * composable keeps no state, so the highlighted cell moves only when the caller passes back a new
 * routeType after handling the event. Cells always appear in the fixed order coded below, whatever
 * the order of the list.
 */
package pl.norririo.galmelia.userMap.findRoute.bottomPanel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import pl.norririo.galmelia.coreAndroid.R
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.galmelia.coreCompose.views.noRippleClickable
import routing.core.profile.RoutingProfile

/**
 * An empty list draws no cells. Duplicate entries have no effect because each profile is only
 * tested with contains. A routeType missing from the list leaves every drawn cell unselected.
 */
@Composable
fun FoundRouteSelector(
    modifier: Modifier = Modifier,
    list: List<RoutingProfile> = emptyList(),
    routeType: RoutingProfile,
    event: (FoundRouteScreenEvent) -> Unit
) {
    // Height follows the tallest cell, and cells of different heights line up along their top
    // edge.
    Row(
        modifier = modifier.wrapContentHeight(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        if (list.contains(RoutingProfile.FOOT))
            // weight(1f) on every drawn cell splits the row width equally, so three available
            // profiles each get a third. A tap sends ChangeType carrying this cell's own profile.
            FoundRouteSelectorRow(modifier = Modifier.fillMaxWidth().weight(1f).noRippleClickable {
                event(
                    FoundRouteScreenEvent.ChangeType(
                        RoutingProfile.FOOT
                    )
                )
            }, img = R.drawable.activity_1001, selected = routeType == RoutingProfile.FOOT)
        if (list.contains(RoutingProfile.BIKE))
            FoundRouteSelectorRow(modifier = Modifier.fillMaxWidth().weight(1f).noRippleClickable {
                event(
                    FoundRouteScreenEvent.ChangeType(
                        RoutingProfile.BIKE
                    )
                )
            }, img = R.drawable.activity_1000, selected = routeType == RoutingProfile.BIKE)
        if (list.contains(RoutingProfile.TRAIL_NETWORK))
            FoundRouteSelectorRow(modifier = Modifier.fillMaxWidth().weight(1f).noRippleClickable {
                event(
                    FoundRouteScreenEvent.ChangeType(
                        RoutingProfile.TRAIL_NETWORK
                    )
                )
            }, img = R.drawable.activity_32, selected = routeType == RoutingProfile.TRAIL_NETWORK)
        if (list.contains(RoutingProfile.MTB_BIKE))
            FoundRouteSelectorRow(modifier = Modifier.fillMaxWidth().weight(1f).noRippleClickable {
                event(
                    FoundRouteScreenEvent.ChangeType(
                        RoutingProfile.MTB_BIKE
                    )
                )
            }, img = R.drawable.activity_7, selected = routeType == RoutingProfile.MTB_BIKE)
        if (list.contains(RoutingProfile.ROAD_BIKE))
            FoundRouteSelectorRow(modifier = Modifier.fillMaxWidth().weight(1f).noRippleClickable {
                event(
                    FoundRouteScreenEvent.ChangeType(
                        RoutingProfile.ROAD_BIKE
                    )
                )
            }, img = R.drawable.activity_13, selected = routeType == RoutingProfile.ROAD_BIKE)
    }
}

@Preview
@Composable
fun FoundRouteSelectorPreview() {
    GalmeliaTheme {
        // No list is passed, so the default empty list applies and the row shows no cells.
        FoundRouteSelector(routeType = RoutingProfile.BIKE, event = {})
    }
}
