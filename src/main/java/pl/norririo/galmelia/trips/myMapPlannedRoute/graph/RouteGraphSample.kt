/*
 * A design preview that draws RouteGraph from a 100-point random route, marks its middle point,
 * and ignores graph events.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.graph

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import pl.norririo.library.latLngAlt.LatLngAlt

@Preview
@Composable
private fun RouteGraphSample() {
    // Each point gets the value index + 80.0, so point 0 gets 80.0 and point 99 gets 179.0.
    val route = LatLngAlt.randomList(100).mapIndexed { index, latLng ->
        LatLngAlt.create(latLng, index + 80.0)
    }
    // route[50] always exists because the list holds exactly 100 points.
    RouteGraph(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        points = route,
        lng = route[50],
        event = {}
    )
}
