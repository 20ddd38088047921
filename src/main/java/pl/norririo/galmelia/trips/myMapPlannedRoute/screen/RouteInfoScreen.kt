/*
 * Draws the information tab of a planned route inside a caller's column, using the view state's
 * route detail. The layout runs top to bottom: a header with icon, name and distance; a row with
 * visibility, trace style and camera controls; attributes and action buttons between separators;
 * the points list; the description; and predictions computed from distance and duration. User
 * actions are only forwarded as RouteDetailScreenEvent values through the events callback, and the
 * screen keeps no state of its own. A preview at the end renders it with sample data.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.compose.views.SeparatorView
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.trips.myMapPlannedRoute.MyMapPlannedRouteViewState
import pl.norririo.galmelia.trips.myMapPlannedRoute.RouteDetailScreenEvent
import pl.norririo.galmelia.trips.myMapPlannedRoute.Screen
import pl.norririo.galmelia.trips.myMapPlannedRoute.testDetail
import pl.norririo.galmelia.trips.myMapPlannedRoute.actionButtons.ActionButtonRow
import pl.norririo.galmelia.trips.myMapPlannedRoute.attributes.RouteAttributeRow
import pl.norririo.galmelia.trips.myMapPlannedRoute.extensions.toComposeColor
import pl.norririo.galmelia.trips.myMapPlannedRoute.plannedPoints.PlannedPointList
import pl.norririo.galmelia.trips.myMapPlannedRoute.predictions.PredictionsFactory
import pl.norririo.galmelia.trips.myMapPlannedRoute.predictions.PredictionsView
import pl.norririo.galmelia.tripsDomain.plannedRoutes.getIconResource
import pl.norririo.library.units.duration.toKotlinDuration
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.views.LocationView

/**
 * Declared on ColumnScope so that the align(Alignment.CenterHorizontally) calls on the separators
 * compile, which means it can only be called from inside a Column. The caller's modifier is the
 * base for most child modifiers, so anything the caller adds to it applies to each of those
 * children, not to the screen as a whole.
 */
@Composable
internal fun ColumnScope.RouteInfoScreen(
    modifier: Modifier = Modifier,
    state: MyMapPlannedRouteViewState,
    events: (RouteDetailScreenEvent) -> Unit,
) {
    // Without a route detail nothing is drawn at all, not even an empty layout, so loading and
    // error states have to be shown by the caller.
    val detail = state.detail ?: return

    // Shared spacing values; padding16 is also reused as a height for the spacer above the points
    // list.
    val padding16 = 16.dp
    val height32 = 32.dp
    val padding8 = 8.dp
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(padding16),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Route category icon, tinted and drawn on a filled circle in the primary colour; it is
        // decorative, so it has no content description.
        Image(
            painter = painterResource(id = getIconResource(detail.icon)),
            contentDescription = null,
            modifier = modifier
                .background(GalmeliaColors.primary, CircleShape)
                .padding(10.dp),
            colorFilter = ColorFilter.tint(GalmeliaColors.navigationBarText),
        )
        // The weight makes the name take the remaining width, which pushes the distance view to
        // the right edge and lets long names shrink instead of pushing it out.
        Text(
            text = detail.name,
            modifier = modifier
                .padding(start = padding8)
                .weight(1f),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = asapFamily,
        )

        // The distance view appears only when the state can compute a distance from the user; a
        // null result leaves the header with the icon and name only.
        state.getDistanceFromUser()?.let { distance ->
            LocationView(
                modifier = modifier,
                distance = distance,
            )
        }
    }

    // A route counts as public exactly when it has an associated community route; the icon and its
    // accessible description are chosen together from this flag.
    val isPublic = detail.associatedCommunityRoute != null
    val publicPrivateIcon = if (isPublic) painterResource(id = R.drawable.ic_public) else painterResource(id = R.drawable.ic_private)
    val publicPrivateContentDescription = if (isPublic) stringResource(id = R.string.msg_public_f) else stringResource(
        id = R.string.msg_private_f
    )
    Row(
        modifier = modifier
            .padding(start = padding16, top = 4.dp, end = padding16, bottom = padding8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = publicPrivateIcon,
            contentDescription = publicPrivateContentDescription,
            colorFilter = ColorFilter.tint(GalmeliaColors.secondaryText)
        )
        Image(
            painter = painterResource(id = R.drawable.ic_map_planner),
            contentDescription = null,
            modifier = modifier.padding(start = padding8),
            colorFilter = ColorFilter.tint(GalmeliaColors.secondaryText)
        )
        Text(
            text = stringResource(id = R.string.planned_route),
            modifier = modifier.padding(start = padding8),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = asapFamily
        )
        // The weighted spacer pushes the trace style and focus icons to the right end of the row.
        Spacer(
            modifier = modifier.weight(1f),
        )
        // Because when is used as an expression, it has to cover every trace type, so adding a
        // type requires a drawable here. The line is tinted with the route's own colour, so it
        // previews how the route is drawn on the map.
        Image(
            painter = when (detail.traceType) {
                RouteOnMapTraceType.Solid -> painterResource(id = R.drawable.line_solid)
                RouteOnMapTraceType.Dashed -> painterResource(id = R.drawable.line_dash)
                RouteOnMapTraceType.Dotted -> painterResource(id = R.drawable.line_dot)
                RouteOnMapTraceType.Squared -> painterResource(id = R.drawable.line_square)
            },
            contentDescription = null,
            modifier = modifier
                .size(40.dp)
                .clickable {
                    // Tapping the trace preview only sends the event; opening the style dialog is
                    // handled by whoever receives the events.
                    events(RouteDetailScreenEvent.OpenStyleDialog)
                },
            colorFilter = ColorFilter.tint(
                androidx.compose.ui.graphics.Color(detail.color.toComposeColor())
            ),
        )
        Image(
            painter = painterResource(id = R.drawable.ic_focus),
            contentDescription = stringResource(id = R.string.see_on_map),
            modifier = modifier
                .padding(start = padding8, end = padding8)
                .size(32.dp)
                .clickable {
                    // Asks the receiver of the events to move the map camera to the route.
                    events(RouteDetailScreenEvent.CenterCamera)
                },
        )
    }

    Spacer(modifier = modifier.height(8.dp))

    // Shows the route attributes (such as distance and duration) in a full-width row with
    // horizontal padding.
    RouteAttributeRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        attributesDTO = detail.attributes
    )

    Spacer(
        modifier = Modifier.height(height32)
    )
    // A separator above and below the action buttons, with 32 dp of space on each side, sets the
    // buttons apart from the details above and the points below.
    SeparatorView(modifier = modifier
        .align(Alignment.CenterHorizontally)
        .padding(start = padding16, end = padding16))
    Spacer(
        modifier = Modifier.height(height32)
    )

    // The action buttons get the same events callback, so their events go to the same receiver as
    // the ones on this screen.
    ActionButtonRow(
        modifier = modifier.fillMaxWidth(),
        events = events
    )

    Spacer(
        modifier = Modifier.height(height32)
    )
    SeparatorView(modifier = modifier
        .align(Alignment.CenterHorizontally)
        .padding(start = padding16, end = padding16))
    Spacer(
        modifier = modifier.height(height32)
    )
    Row(
        modifier = modifier
            .padding(start = padding16, end = padding16),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weighted, single-line title pushes the edit label and icon to the end of the row.
        Text(
            text = stringResource(id = R.string.points),
            modifier = modifier.weight(1f),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = asapFamily,
            maxLines = 1
        )
        // The translated word is lowercased for display. The label and the pencil icon both send
        // EditPointsClick, so either one starts point editing.
        Text(
            text = stringResource(id = pl.norririo.library.treespotTranslationsLibrary.R.string.edit).lowercase(),
            modifier = Modifier.clickable { events(RouteDetailScreenEvent.EditPointsClick) },
            color = GalmeliaColors.tintedIcon,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = asapFamily,
        )
        Image(
            painter = painterResource(id = R.drawable.ic_edit),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 6.dp)
                .size(22.dp)
                .clickable {
                    events(RouteDetailScreenEvent.EditPointsClick)
                },
        )
    }

    Spacer(
        modifier = modifier.height(padding16)
    )

    // Only the point names are passed, so the list cannot show coordinates or any other point
    // data.
    PlannedPointList(
        modifier = modifier.padding(start = padding16, end = padding16),
        points = detail.specification.points.map { it.name },
    )

    Spacer(
        modifier = modifier
            .height(24.dp)
    )

    // Justified description text, drawn even when the description is empty.
    Text(
        text = detail.description,
        modifier = modifier.padding(start = padding16, end = padding16),
        fontSize = 18.sp,
        fontWeight = FontWeight.Light,
        fontFamily = asapFamily,
        textAlign = TextAlign.Justify,
    )

    Spacer(
        modifier = modifier.height(24.dp)
    )

    val distance = detail.attributes.distance
    // A missing duration falls back to zero minutes, so the predictions are still built; for
    // example, a route with a distance but no duration is passed to the factory with a duration of
    // 0 min.
    val duration = detail.attributes.duration?.toKotlinDuration() ?: 0.toDuration(DurationUnit.MINUTES)
    // fuelPrice is a fixed value here, not one read from the state, so every route uses the same
    // price for the fuel savings figure.
    val predictions = PredictionsFactory(
        distance = distance,
        duration = duration,
        fuelPrice = 6.0,
    ).createPredictions()
    // Uses a fresh Modifier instead of the caller's, so the caller's modifiers do not reach the
    // predictions view.
    PredictionsView(
        modifier = Modifier.fillMaxWidth(),
        burnedKcalPerHour = predictions.burnedKcalPerHour,
        burnedPizzaPieces = predictions.burnedPizzaPieces,
        carbonFootprintKg = predictions.carbonFootprintKg,
        fuelSavingsZl = predictions.fuelSavingsZl,
    )

    Spacer(
        modifier = modifier.height(32.dp)
    )
}

/**
 * Preview with a successful state holding the sample detail, so the early return for a missing
 * detail is not hit.
 */
@Preview
@Composable
private fun RouteInfoScreenPreview() {
    val state = MyMapPlannedRouteViewState(
        isLoading = false,
        isSuccess = true,
        isError = false,
        detail = testDetail,
        currentScreen = Screen.Info,
    )

    GalmeliaTheme {
        // The wrapping Column supplies the ColumnScope the screen needs as its receiver.
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The events callback does nothing, so taps in the preview have no effect.
            RouteInfoScreen(
                modifier = Modifier,
                state = state,
                events = {}
            )
        }
    }
}
