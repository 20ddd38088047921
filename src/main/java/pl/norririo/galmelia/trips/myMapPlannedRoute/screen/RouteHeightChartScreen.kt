/*
 * Draws the planned route's height chart by handing the trace from the view state's detail to
 * RouteGraph, along with the optional position lng and the caller's event callback.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.galmelia.map.util.simplifyPathWithAltitudeIfNecessary
import pl.norririo.galmelia.trips.myMapPlannedRoute.MyMapPlannedRouteViewState
import pl.norririo.galmelia.trips.myMapPlannedRoute.graph.RouteGraph
import pl.norririo.galmelia.trips.myMapPlannedRoute.graph.RouteGraphEvent

@Composable
internal fun RouteHeightChartScreen(
    modifier: Modifier,
    state: MyMapPlannedRouteViewState,
    lng: LatLng?,
    event: (RouteGraphEvent) -> Unit,
) {
    // With no detail or no trace, the composable returns before emitting anything, so no chart is
    // drawn.
    val trace = state.detail?.trace ?: return
    // The trace goes through simplifyPathWithAltitudeIfNecessary before plotting, and the caller's
    // modifier is kept, then widened to full width with 16 dp side padding.
    RouteGraph(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        points = trace.simplifyPathWithAltitudeIfNecessary(),
        lng = lng,
        event = event
    )
}
