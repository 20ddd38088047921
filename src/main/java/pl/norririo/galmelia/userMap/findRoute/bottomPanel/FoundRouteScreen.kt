/*
 * Renders the bottom-panel content for a found route: a title for the current routing profile, a
 * selector among the found profiles, and then optional sections for attributes, elevation graph,
 * surfaces, way types and predictions. Each optional section appears only when its data is
 * non-null. The composable keeps no state of its own, and every user action leaves through the
 * single events callback as a FoundRouteScreenEvent. Recenter and close buttons sit in a Row laid
 * over the top-right corner of the content column.
 */
package pl.norririo.galmelia.userMap.findRoute.bottomPanel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.route.RouteAttributes
import pl.norririo.library.treespotTranslationsLibrary.R
import pl.norririo.galmelia.trips.myMapPlannedRoute.attributes.RouteAttributeRow
import pl.norririo.galmelia.trips.myMapPlannedRoute.graph.RouteGraph
import pl.norririo.galmelia.trips.myMapPlannedRoute.predictions.PredictionsView
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.ShowRouteOnMapMode
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.carTraffic.WayTypesView
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.surfaces.SurfacesView
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsDomain.foundRoute.mapToRouteTraitDTO
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.views.DragView

import routing.core.profile.RoutingProfile
import routing.response.details.RoadDescriptionValueDTO
import routing.response.predictions.PredictionsDTO

/**
 * Each nullable data parameter hides its section when null, so the caller controls the layout only
 * through which values it supplies. routes defaults to an empty list and goes straight to the
 * selector.
 */
@Composable
fun FoundRouteScreen(
    modifier: Modifier = Modifier,
    routes: List<RoutingProfile> = emptyList(),
    routeType: RoutingProfile,
    showRouteOnMapMode: ShowRouteOnMapMode,
    specification: FindRouteSpecification?,
    attributes: RouteAttributes?,
    elevations: List<LatLngAlt>?,
    surfaces: List<RoadDescriptionValueDTO>?,
    wayTypes: List<RoadDescriptionValueDTO>?,
    predictions: PredictionsDTO?,
    canShowAdvancedMetrics: Boolean,
    events: (FoundRouteScreenEvent) -> Unit
) {
    // The Box stacks its children. The Row is declared after the Column, so the buttons draw on
    // top of the content instead of taking space in the Column.
    Box() {
        Column(
            modifier = modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            DragView(modifier = Modifier.padding(8.dp).align(Alignment.CenterHorizontally))
            // This when is used as an expression and has no else branch, so it must cover every
            // RoutingProfile value. A new profile will not compile until it is mapped here. Some
            // profiles share a label: BIKE and TOURIST_BIKE share one string, and FOOT and
            // FOOT_FASTEST both use ActivityType.FOOT.
            val textRes = when (routeType) {
                RoutingProfile.FOOT -> ActivityType.FOOT.textRes
                RoutingProfile.BIKE, RoutingProfile.TOURIST_BIKE -> R.string.msg_bike_city
                RoutingProfile.MTB_BIKE -> pl.norririo.galmelia.coreAndroid.R.string.mtb
                RoutingProfile.TRAIL_NETWORK -> R.string.msg_bike_tourist
                RoutingProfile.ROAD_BIKE -> R.string.msg_bike_road
                RoutingProfile.PISTE -> ActivityType.SNOWBOARD.textRes
                RoutingProfile.ONLY_TRAILS -> ActivityType.WALKING_TOUR.textRes
                RoutingProfile.FOOT_FASTEST -> ActivityType.FOOT.textRes
                RoutingProfile.EMPTY -> ActivityType.OTHER.textRes
            }
            Text(
                text = stringResource(textRes),
                color = GalmeliaColors.primaryCardText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = asapFamily,
            )

            Spacer(modifier = Modifier.height(8.dp))
            // The selector receives the same events callback, so its selections reach the caller
            // through the same channel as every other action on this screen.
            FoundRouteSelector(
                Modifier.fillMaxWidth(),
                routes,
                routeType,
                events
            )
            // Each Spacer sits inside its section's null check, so a hidden section leaves no gap.
            // The gap sizes differ per section: 12, 24, 16, 16 and 32 dp.
            if (attributes != null) {
                Spacer(modifier = Modifier.height(12.dp))
                RouteAttributeRow(
                    modifier = Modifier.fillMaxWidth(),
                    attributesDTO = attributes,
                    textSize = 13.sp
                )
            }
            if (elevations != null) {
                Spacer(modifier = Modifier.height(24.dp))
                // lng is null and the event handler is empty, so interactions with the graph
                // produce no FoundRouteScreenEvent here.
                RouteGraph(
                    modifier = Modifier.fillMaxWidth(),
                    points = elevations,
                    lng = null,
                    event = { }
                )
            }
            if (surfaces != null) {
                Spacer(modifier = Modifier.height(16.dp))
                // isChecked is true only when the mode is ShowSurface. The way-types view below
                // checks against ShowWayTypes, so at most one of the two boxes appears checked at
                // a time. canShowAdvancedMetrics decides isPro, and a request for the pro message
                // is sent as ShowProMessage.
                SurfacesView(
                    modifier = Modifier.fillMaxWidth(),
                    isPro = canShowAdvancedMetrics,
                    list = surfaces.mapToRouteTraitDTO(),
                    isChecked = showRouteOnMapMode == ShowRouteOnMapMode.ShowSurface,
                    checkBoxEvent = {
                        events(FoundRouteScreenEvent.OnSurfaceCheckBoxClick(it))
                    },
                    showProEvent = {
                        events(FoundRouteScreenEvent.ShowProMessage)
                    })
            }

            if (wayTypes != null) {
                Spacer(modifier = Modifier.height(16.dp))
                // Same pattern as surfaces, but a checkbox change here is reported as
                // OnCarTrafficCheckBoxClick.
                WayTypesView(
                    modifier = Modifier.fillMaxWidth(),
                    isPro = canShowAdvancedMetrics,
                    list = wayTypes.mapToRouteTraitDTO(),
                    isChecked = showRouteOnMapMode == ShowRouteOnMapMode.ShowWayTypes,
                    checkBoxEvent = {
                        events(FoundRouteScreenEvent.OnCarTrafficCheckBoxClick(it))
                    },
                    showProEvent = {
                        events(FoundRouteScreenEvent.ShowProMessage)
                    }
                )
            }
            if (predictions != null) {
                Spacer(modifier = Modifier.height(32.dp))
                // The prediction values are passed through field by field without any conversion.
                PredictionsView(
                    modifier = Modifier.fillMaxWidth(),
                    burnedKcalPerHour = predictions.burnedKcalPerHour,
                    burnedPizzaPieces = predictions.burnedPizzaPieces,
                    carbonFootprintKg = predictions.carbonFootprintKg,
                    fuelSavingsZl = predictions.fuelSavingsZl,
                )
            }

            // The navigation bar inset is read in pixels and converted to dp with the current
            // density. For example, 126 px at density 3.0 gives 42 dp, so the final spacer is 42 +
            // 64 = 106 dp. This keeps the last section clear of the navigation bar and the panel's
            // bottom edge.
            val density = LocalDensity.current
            val bottomInset =
                with(density) { WindowInsets.navigationBars.getBottom(LocalDensity.current).toDp() }

            Spacer(modifier = Modifier.height(bottomInset + 64.dp))
        }

        Row(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Recenter
            if (specification != null && !elevations.isNullOrEmpty()) {
                // The recenter button needs both a specification and at least one elevation point.
                // Since both are parameters, the check smart-casts them to non-null types for the
                // click handler.
                Image(
                    painter = painterResource(pl.norririo.galmelia.coreAndroid.R.drawable.ic_focus),
                    contentDescription = stringResource(pl.norririo.galmelia.coreAndroid.R.string.recenter),
                    modifier = Modifier
                        .size(32.dp)
                        .background(GalmeliaColors.infoDisplayBackground, CircleShape)
                        .padding(6.dp)
                        .clickable {
                            // The event carries the current elevation points and specification so
                            // the handler can frame the camera on the route.
                            events(FoundRouteScreenEvent.RecenterCamera(elevations, specification))
                        },
                    colorFilter = ColorFilter.tint(GalmeliaColors.primaryText)
                )
            }
            // This Spacer is outside the recenter check, so the 16 dp gap stays even when only the
            // close button is shown.
            Spacer(modifier = Modifier.width(16.dp))

            // Close
            Image(
                painter = painterResource(pl.norririo.galmelia.coreAndroid.R.drawable.ic_close),
                contentDescription = stringResource(pl.norririo.galmelia.coreAndroid.R.string.close),
                modifier = Modifier
                    .size(32.dp)
                    .background(GalmeliaColors.infoDisplayBackground, CircleShape)
                    .padding(6.dp)
                    .clickable {
                        // The close button is always present and only sends CloseScreen, leaving
                        // dismissal to whoever handles events.
                        events(FoundRouteScreenEvent.CloseScreen)
                    },
                colorFilter = ColorFilter.tint(GalmeliaColors.primaryText)
            )
        }

    }


}

/**
 * The preview passes only the required arguments and sets every optional value to null. As a
 * result, only the drag handle, the FOOT title, an empty selector and the close button render.
 */
@Preview(showBackground = true)
@Composable
fun FoundRouteScreenPreview() {
    GalmeliaTheme {
        FoundRouteScreen(
            routeType = RoutingProfile.FOOT,
            showRouteOnMapMode = ShowRouteOnMapMode.ShowSurface,
            specification = null,
            attributes = null,
            elevations = null,
            surfaces = null,
            wayTypes = null,
            predictions = null,
            canShowAdvancedMetrics = false,
            events = {}
        )
    }
}
