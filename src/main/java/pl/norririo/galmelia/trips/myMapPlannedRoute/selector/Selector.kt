/*
 * Draws a horizontal strip of tabs for the route detail screen. Each tab is a SelectorRow that
 * sends its RouteDetailScreenEvent when tapped. A tab is shown as selected when the given Screen
 * matches it. The Surfaces tab is added only when showSurfaces is true. The composable keeps no
 * state of its own, so the caller owns the current screen and must update it in response to the
 * events for the highlight to move.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.selector

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.trips.myMapPlannedRoute.RouteDetailScreenEvent
import pl.norririo.galmelia.trips.myMapPlannedRoute.Screen
import pl.galmelia.coreCompose.theme.GalmeliaTheme

@Composable
fun Selector(
    modifier: Modifier = Modifier,
    screen: Screen,
    showSurfaces: Boolean,
    events: (RouteDetailScreenEvent) -> Unit,
) {
    Row(modifier = modifier.wrapContentHeight(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // Every tab gets weight(1f), so the row's width is split equally: halves with two tabs,
        // thirds with three.
        SelectorRow(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clickable { events(RouteDetailScreenEvent.SelectInfoScreen) },
            icon = R.drawable.ic_info,
            selected = screen == Screen.Info
        )
        SelectorRow(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clickable { events(RouteDetailScreenEvent.SelectHeightChartScreen) },
            icon = R.drawable.ic_elevation_graph,
            selected = screen == Screen.HeightChart
        )
        // When this is false, only the Info and height chart tabs exist. If screen is Surfaces in
        // that case, no tab is drawn as selected.
        if (showSurfaces) {
            SelectorRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clickable { events(RouteDetailScreenEvent.SelectSurfacesScreen) },
                icon = R.drawable.ic_routes_info,
                selected = screen == Screen.Surfaces
            )
        }
    }
}

@Preview
@Composable
fun RouteAttributeRowPreview() = GalmeliaTheme {
    // The preview shows the two-tab layout with the Info tab selected.
    Selector(modifier =  Modifier, events = {}, showSurfaces = false, screen = Screen.Info)
}
