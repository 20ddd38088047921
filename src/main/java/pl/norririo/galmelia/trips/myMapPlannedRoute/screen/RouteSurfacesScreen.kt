/*
 * Shows two route-detail panels, surfaces and then way types, stacked with an 8 dp gap and both
 * fed from the same view state. Each panel takes its list from state.detail, which may be null,
 * plus the pro flag. A panel is checked only when showRouteOnMapMode matches its own mode, so the
 * two are never checked together. Checkbox and pro taps become RouteDetailScreenEvent values sent
 * through the one events callback.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.norririo.galmelia.trips.myMapPlannedRoute.MyMapPlannedRouteViewState
import pl.norririo.galmelia.trips.myMapPlannedRoute.RouteDetailScreenEvent
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.ShowRouteOnMapMode
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.carTraffic.WayTypesView
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.surfaces.SurfacesView

@Composable
internal fun RouteSurfacesScreen(
    modifier: Modifier,
    state: MyMapPlannedRouteViewState,
    events: (event: RouteDetailScreenEvent) -> Unit,
) {

    // The checkbox value is wrapped as OnSurfaceCheckBoxClick, while a pro tap sends
    // ShowProMessage, the same event the way-types panel sends.
    SurfacesView(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        list = state.detail?.surfaces,
        isPro = state.isPro,
        isChecked = state.showRouteOnMapMode == ShowRouteOnMapMode.ShowSurface,
        checkBoxEvent = { events(RouteDetailScreenEvent.OnSurfaceCheckBoxClick(it)) },
        showProEvent = { events(RouteDetailScreenEvent.ShowProMessage) }
    )

    // The spacer uses a fresh Modifier, not the caller's, so only its height applies.
    Spacer(modifier = Modifier.height(8.dp))

    // The caller's modifier is reused here, so any size or padding it carries applies to each
    // panel separately.
    WayTypesView(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        list = state.detail?.carTraffic,
        isPro = state.isPro,
        isChecked = state.showRouteOnMapMode == ShowRouteOnMapMode.ShowWayTypes,
        checkBoxEvent = { events(RouteDetailScreenEvent.OnCarTrafficCheckBoxClick(it)) },
        showProEvent = { events(RouteDetailScreenEvent.ShowProMessage) }
    )
}
