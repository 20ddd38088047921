/*
 * Renders the planned-routes list of the map screen, or an empty-state prompt when there are no
 * planned routes. All input comes from MyMapViewState, and every user action leaves only through
 * the events callback. The first route row can carry tutorial banners above and below it, each
 * shown by its own view-state flag. A footer button after the routes and the empty state both emit
 * OpenMapPlanner. A change of sort type animates the list back to its first item.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.myMap.state.MyMapViewState
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapScreenEvent
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

@Composable
internal fun PlannedRouteList(
    viewState: MyMapViewState,
    innerPadding: PaddingValues,
    horizontalPadding: Dp,
    events: (MyMapScreenEvent) -> Unit
) {
    val listState = rememberLazyListState()
    // Holds the ordinal of the last sort type the list was scrolled for, and survives
    // configuration changes through rememberSaveable. For example, if it holds 0 and the user
    // picks a sort whose ordinal is 2, the check below differs and the scroll runs.
    val lastScrollType = rememberSaveable { mutableIntStateOf(viewState.plannedRoutesSortType.ordinal) }
    // lastScrollType is created outside this branch, so a sort change made while the list is empty
    // is still detected once routes appear.
    if (viewState.plannedRoutesView.isNotEmpty()) {
        // Scroll back to the top whenever the sort type changes
        if (lastScrollType.intValue != viewState.plannedRoutesSortType.ordinal) {
            val currentSortType = viewState.plannedRoutesSortType
            // Keyed on the sort type, so another change during the animation cancels and restarts
            // the effect. The ordinal is recorded only after the scroll, so the mismatch check
            // turns false and the effect leaves composition; if it is cancelled first, the stale
            // ordinal makes it run again.
            LaunchedEffect(currentSortType) {
                listState.animateScrollToItem(0)
                lastScrollType.intValue = viewState.plannedRoutesSortType.ordinal
            }
        }

        // These states are overwritten from the view state on every recomposition, so the
        // view-state flags decide visibility and the local state only feeds AnimatedVisibility.
        val showSwipeLeftTutorial = remember { mutableStateOf(false) }
        val showSwipeRightTutorial = remember { mutableStateOf(false) }
        val showPullToRefreshTutorial = remember { mutableStateOf(false) }
        val showWorksOfflineTutorial = remember { mutableStateOf(false) }

        showSwipeLeftTutorial.value = viewState.showSwipeLeftTutorial
        showSwipeRightTutorial.value = viewState.showSwipeRightTutorial
        showPullToRefreshTutorial.value = viewState.showPullToRefreshTutorial
        showWorksOfflineTutorial.value = viewState.showWorksOfflineTutorial

        LazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .background(GalmeliaColors.primaryBackground),
            state = listState,
            contentPadding = PaddingValues(top = 8.dp)
        ) {
            with(viewState.plannedRoutesView) {
                // The route id is the item key, so rows keep their identity and remembered state
                // when the order changes; LazyColumn requires keys to be unique, so two routes
                // with the same id would fail.
                itemsIndexed(
                    this,
                    key = { _, item -> item.plannedRoute.id.asString() }
                ) { index, item ->
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Tutorials follow list position, not a route: after re-sorting they
                        // appear around whichever route is now first.
                        if (index == 0) {
                            AnimatedVisibility(showPullToRefreshTutorial.value) {
                                TutorialPullToRefresh(events = events)
                            }
                            AnimatedVisibility(showWorksOfflineTutorial.value) {
                                TutorialWorksOffline(events = events)
                            }
                        }
                        // listMode from the view state is passed to every row, so all rows share
                        // the same display mode.
                        FullPlannedListRow(item, horizontalPadding, viewState.listMode, events)
                        if (index == 0) {
                            AnimatedVisibility(showSwipeLeftTutorial.value) {
                                TutorialSwipeLeft(events = events)
                            }
                            AnimatedVisibility(showSwipeRightTutorial.value) {
                                TutorialSwipeRight(events = events)
                            }
                        }
                    }
                }
            }

            // Footer item placed after all routes; the fixed 100dp box centres the plan button
            // within it.
            item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(100.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        modifier = Modifier
                            .background(
                                GalmeliaColors.secondaryButton,
                                shape = RoundedCornerShape(20.dp)
                            )
                            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                            .clickable {
                                // Same event as the empty-state action, so both paths open the map
                                // planner.
                                events(MyMapScreenEvent.OpenMapPlanner)
                            },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // No content description, since the Text beside it supplies the label.
                        Image(
                            painter = painterResource(R.drawable.ic_map_planner),
                            contentDescription = null
                        )
                        Text(
                            stringResource(R.string.plan),
                            Modifier.padding(start = 8.dp),
                            color = GalmeliaColors.tintedIcon,
                            fontSize = 16.sp,
                            fontFamily = asapFamily,
                            fontWeight = FontWeight.Normal,
                        )
                    }
                }
            }
        }
    } else {
        // Reuses the plan label and planner icon of the footer button, so the empty state offers
        // the same action.
        EmptyListScreen(
            stringResource(R.string.msg_have_no_planned_routes_yet),
            stringResource(R.string.msg_have_no_planned_routes_action_text),
            stringResource(R.string.plan),
            R.drawable.ic_map_planner
        ) {
            events(MyMapScreenEvent.OpenMapPlanner)
        }
    }
}
