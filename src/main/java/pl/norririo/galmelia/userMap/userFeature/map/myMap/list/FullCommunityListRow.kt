/*
 * Renders one pinned community route as a swipeable list row and turns user gestures into
 * MyMapScreenEvent calls. A swipe from start to end past minThreshold deletes the route, a swipe
 * from end to start toggles its visibility, and a tap opens it. The route's visibility flag sets
 * the alpha of the pinned date and the separator. The inner row fades through an Animatable that
 * it shares with CommunityListRow. The swipe callback reads the swipe state's progress, so that
 * state must be assigned before any gesture reaches the callback.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.list

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import pl.norririo.galmelia.myMap.state.CommunityRouteView
import pl.norririo.galmelia.myMap.state.ListMode
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsDomain.communityRoutes.getThumbPhoto
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapScreenEvent
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

@Composable
internal fun FullCommunityListRow(
    routeView: CommunityRouteView,
    horizontalPadding: Dp,
    listMode: ListMode,
    events: (MyMapScreenEvent) -> Unit
) {
    // The saved value is overwritten from routeView.isVisible on every recomposition, so the swipe
    // callback always sees the current visibility rather than a restored one.
    val state = rememberSaveable { mutableStateOf(routeView.isVisible) }
    state.value = routeView.isVisible
    // Declared before assignment so the confirm callback can read the state's progress.
    var dismissState: SwipeToDismissBoxState? = null
    // Only a start-to-end swipe returns true, so the box stays dismissed after a delete. The
    // end-to-start toggle returns false, so the row springs back while the event flips visibility.
    // A swipe that stays at or below minThreshold sends no event and is refused.
    dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = {
            if (it == SwipeToDismissBoxValue.StartToEnd) {
                // The non-null assertion holds because the callback runs only on a gesture, after
                // the assignment has finished.
                if (dismissState!!.progress > minThreshold) {
                    events(MyMapScreenEvent.DeleteCommunityRoute(routeView.communityRoute.id))
                    return@rememberSwipeToDismissBoxState true
                }
            }

            if (it == SwipeToDismissBoxValue.EndToStart) {
                if (dismissState!!.progress > minThreshold) {
                    // Reads the mirrored flag, so a visible route gets a hide event and a hidden
                    // route gets a show event.
                    if(state.value) {
                        events(MyMapScreenEvent.HideCommunityRoute(routeView.communityRoute.id))
                    } else {
                        events(MyMapScreenEvent.ShowCommunityRoute(routeView.communityRoute.id))
                    }
                    return@rememberSwipeToDismissBoxState false
                }

            }

            SwipeToDismissBoxValue.Settled
            false
        },
        positionalThreshold = { it * 0.5f }
    )
    // The foreground and DismissBackground receive the same state, so the background can follow
    // the swipe's direction and progress.
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = { DismissBackground(dismissState, routeView.isVisible) },
        modifier = Modifier,
        content = {
            Column(
                modifier = Modifier
                    .padding(
                        start = horizontalPadding,
                        end = horizontalPadding
                    )
                    .clickable {
                        // A tap anywhere in the padded column, including the date label and the
                        // separator, opens the route.
                        events(
                            MyMapScreenEvent.OpenCommunityRoute(
                                routeView.communityRoute.id
                            )
                        )
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val route = routeView.communityRoute

                // Hidden routes dim the pinned label. The separator below uses its own pair of
                // alpha values.
                val alpha = if(routeView.isVisible) visibleViewAlpha else invisibleViewAlpha
                val date = routeView.pinnedDate.parseToUserFriendlyAgoDate()
                Text(
                    text = "${stringResource(R.string.pinned_f)} $date",
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.End)
                        .alpha(alpha = alpha),
                    color = GalmeliaColors.secondaryText,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = asapFamily
                )
                // This uses plain remember rather than rememberSaveable, so the fade starts again
                // at full opacity whenever the row re-enters composition. The same Animatable is
                // passed as itemVisibility and also read in the modifier, so any animation
                // CommunityListRow runs on it shows up as this row's alpha.
                val rowAlpha = remember {
                    Animatable(1f)
                }
                // fromOrNull gives a nullable result that is passed on unchanged, so a trace that
                // yields no bounds reaches CommunityListRow as null instead of failing here.
                val bounds = MapBounds.fromOrNull(route.trace.points)
                // The safe call keeps duration null when the route has none, and the category is
                // looked up by id from ActivityType.
                CommunityListRow(
                    modifier = Modifier.alpha(alpha = rowAlpha.value),
                    routeId = route.id,
                    name = route.name,
                    photo = route.getThumbPhoto(),
                    user = route.user,
                    distance = route.attributes.distance,
                    duration = route.attributes.duration?.toKotlinDuration(),
                    mapBounds = bounds,
                    category = ActivityType.findById(id = route.categoryId),
                    isRecommended = route.isRecommended,
                    isOfficial = route.isOfficialTrail,
                    score = route.score,
                    isVisible = routeView.isVisible,
                    listMode = listMode,
                    itemVisibility = rowAlpha,
                    events = events
                )
                // Equal 8 dp gaps above and below the 1 dp separator space consecutive rows
                // evenly.
                Spacer(modifier = Modifier.height(8.dp))
                SeparatorView(
                    modifier = Modifier
                        .align(alignment = Alignment.CenterHorizontally)
                        .alpha(alpha = if(routeView.isVisible) visibleSeparatorAlpha else invisibleSeparatorAlpha)
                        .height(height = 1.dp)
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    )
}
