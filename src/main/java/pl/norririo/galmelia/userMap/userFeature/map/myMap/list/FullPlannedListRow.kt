/*
 * Renders one planned route in the list as a swipeable row. Swiping start to end asks for
 * deletion, and swiping end to start toggles whether the route is shown; both go out as
 * MyMapScreenEvent values through the events callback. A tap opens the route. Hidden routes are
 * drawn with lower alpha. The details row itself is drawn by PlannedListRow.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.list

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.units.duration.toKotlinDuration
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.compose.views.SeparatorView
import pl.norririo.galmelia.coreAndroid.extensions.parseToUserFriendlyAgoDate
import pl.norririo.galmelia.myMap.state.ListMode
import pl.norririo.galmelia.myMap.state.PlannedRouteView
import pl.norririo.galmelia.tripsDomain.plannedRoutes.getMapPhotoUrl
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapScreenEvent
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

@Composable
fun FullPlannedListRow(
    routeView: PlannedRouteView,
    horizontalPadding: Dp,
    listMode: ListMode,
    events: (MyMapScreenEvent) -> Unit,
) {
    // The swipe callback reads visibility from this state holder rather than from routeView
    // directly, so it sees the value assigned here on the most recent composition.
    val visibilityState = rememberSaveable { mutableStateOf(routeView.isVisible) }
    visibilityState.value = routeView.isVisible

    // Referenced from confirmValueChange, so it has to exist before the state is created
    var dismissState: SwipeToDismissBoxState? = null
    // A swipe settles past half the available distance, and the callback also requires progress
    // above minThreshold (0.5).
    dismissState = rememberSwipeToDismissBoxState(
        positionalThreshold = { distance -> distance * 0.5f },
        confirmValueChange = {
            if (it == SwipeToDismissBoxValue.StartToEnd && dismissState!!.progress > minThreshold) {
                events(MyMapScreenEvent.DeletePlannedRoute(routeView.plannedRoute.id))
                // Returning true lets the box settle in the dismissed position while the delete
                // event is handled.
                return@rememberSwipeToDismissBoxState true
            }

            if (it == SwipeToDismissBoxValue.EndToStart && dismissState!!.progress > minThreshold) {
                // The event is chosen from the current visibility, so the same gesture hides a
                // visible route and shows a hidden one.
                if (visibilityState.value) {
                    events(MyMapScreenEvent.HidePlannedRoute(routeView.plannedRoute.id))
                } else {
                    events(MyMapScreenEvent.ShowPlannedRoute(routeView.plannedRoute.id))
                }
                // Returning false rejects the state change, so the row springs back after the
                // visibility event is sent.
                return@rememberSwipeToDismissBoxState false
            }

            return@rememberSwipeToDismissBoxState false
        }
    )

    // The background gets the swipe state and visibility so it can draw whatever sits behind the
    // row as it slides.
    SwipeToDismissBox(
        modifier = Modifier,
        state = dismissState,
        backgroundContent = { DismissBackground(dismissState, routeView.isVisible) },
        content = {
            Column(
                modifier = Modifier
                    .padding(start = horizontalPadding, end = horizontalPadding)
                    .clickable { events(MyMapScreenEvent.OpenPlannedRoute(routeView.plannedRoute.id)) },
            ) {
                val plannedRoute = routeView.plannedRoute
                val isVisible = routeView.isVisible
                // Hidden routes draw the date label at alpha 0.5 instead of 1.
                val finalAlpha = if (isVisible) visibleViewAlpha else invisibleViewAlpha
                val agoDate = plannedRoute.createdAt.parseToUserFriendlyAgoDate()
                // The label is the localized prefix, a space, then the relative time since
                // creation.
                val addedLabel = stringResource(id = R.string.added_f)
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.End)
                        .alpha(finalAlpha),
                    text = addedLabel + " " + agoDate,
                    color = GalmeliaColors.secondaryText,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = asapFamily,
                )

                // Starts fully opaque and is remembered across recompositions. It sets this row's
                // alpha and is also handed to PlannedListRow as itemVisibility, so any animation
                // it runs changes the row's opacity.
                val animatable = remember { Animatable(initialValue = 1f) }

                PlannedListRow(
                    modifier = Modifier.alpha(animatable.value),
                    routeId = plannedRoute.id,
                    name = plannedRoute.name,
                    mapPhoto = plannedRoute.getMapPhotoUrl(),
                    icon = plannedRoute.icon,
                    distance = plannedRoute.attributes.distance,
                    duration = plannedRoute.attributes.duration?.toKotlinDuration(),
                    createdAt = plannedRoute.createdAt,
                    bounds = MapBounds.fromOrNull(plannedRoute.trace),
                    isVisible = isVisible,
                    listMode = listMode,
                    events = events,
                    itemVisibility = animatable,
                )

                Spacer(modifier = Modifier.height(8.dp))

                // The separator uses alpha 0.8 for visible routes and 0.4 for hidden ones.
                SeparatorView(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .alpha(if (isVisible) visibleSeparatorAlpha else invisibleSeparatorAlpha)
                        .height(1.dp)
                )

                Spacer(modifier = Modifier.height(8.dp))
            }
        })
}
