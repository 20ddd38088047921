/*
 * Renders the map tab as a collapsing top bar over a pull-to-refresh area that shows one of three
 * lists, chosen by the current screen in the view state. Every user action leaves through the
 * single events callback, and the view state flows down unchanged into the header and each list.
 * Refresh runs as a round trip: a pull sets a local spinner flag and sends RefreshMap, and the
 * flag clears once the view state stops reporting loading. Switching screens plays a spring
 * slide-in whose direction for the community list depends on the screen shown in the previous
 * composition.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import pl.norririo.galmelia.coreAndroid.compose.views.FlexibleTopBar
import pl.norririo.galmelia.myMap.state.MyMapCurrentScreen
import pl.norririo.galmelia.myMap.state.MyMapViewState
import pl.norririo.galmelia.userMap.userFeature.map.myMap.list.CommunityRouteList
import pl.norririo.galmelia.userMap.userFeature.map.myMap.list.MyPlaceList
import pl.norririo.galmelia.userMap.userFeature.map.myMap.list.PlannedRouteList
import pl.norririo.galmelia.userMap.userFeature.map.myMap.list.dampingRatio
import pl.galmelia.coreCompose.theme.GalmeliaTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyMapScreen(
    modifier: Modifier,
    viewState: MyMapViewState,
    events: (MyMapScreenEvent) -> Unit
) {
    // One horizontal inset is passed to the header and all three lists, so changing it here keeps
    // them aligned.
    val horizontalPadding = 16.dp

    // Attaching this behaviour's nested scroll connection to the Scaffold lets scrolling inside
    // any list collapse the top bar, and scrolling back down brings it out again.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
    var isRefreshing by remember { mutableStateOf(false) }

    Scaffold(
        modifier = modifier.nestedScroll(connection = scrollBehavior.nestedScrollConnection),
        topBar = {
            FlexibleTopBar(
                scrollBehavior = scrollBehavior,
                content = {
                    MyMapScreenHeader(
                        modifier = Modifier,
                        horizontalPadding = horizontalPadding,
                        viewState = viewState,
                        events = events
                    )
                }
            )
        }
    ) { innerPadding ->

        if (!viewState.showLoading) {
            // This check runs on each recomposition of the content, so the spinner stays on from
            // the pull until a view state with showLoading false arrives.
            isRefreshing = false
        }

        PullToRefreshBox(
            modifier = Modifier.padding(innerPadding),
            isRefreshing = isRefreshing,
            onRefresh = {
                isRefreshing = true
                events(MyMapScreenEvent.RefreshMap)
            }
        ) {
            // Holds the ordinal of the screen from the previous composition, because it is read
            // below before being overwritten at the end of this block.
            var screenIndex by remember { mutableStateOf(0) }
            var plannedVisible by remember { mutableStateOf(true) }
            var communityVisible by remember { mutableStateOf(false) }
            var myPlacesVisible by remember { mutableStateOf(false) }

            // The three flags are recomputed from the current screen on every composition, so
            // exactly one list is visible at a time. The list that leaves uses
            // AnimatedVisibility's default exit, because no exit transition is set.
            with(viewState.myMapCurrentScreen) {
                when (this) {
                    MyMapCurrentScreen.PlannedRoutes -> {
                        plannedVisible = true
                        communityVisible = false
                        myPlacesVisible = false
                    }

                    MyMapCurrentScreen.CommunityRoutes -> {
                        plannedVisible = false
                        communityVisible = true
                        myPlacesVisible = false
                    }

                    MyMapCurrentScreen.MyPlaces -> {
                        plannedVisible = false
                        communityVisible = false
                        myPlacesVisible = true

                    }
                }
            }

            // The offset fullWidth / 2 is positive, so this list enters from the right; with a
            // 1080 px width it starts 540 px to the right of its final position.
            AnimatedVisibility(
                visible = plannedVisible,
                enter = slideInHorizontally(
                    animationSpec = spring(
                        dampingRatio = dampingRatio,
                        stiffness = 200f
                    ),
                ) { fullWidth -> fullWidth / 2 }
            ) {
                PlannedRouteList(
                    viewState = viewState,
                    innerPadding = innerPadding,
                    horizontalPadding = horizontalPadding,
                    events = events
                )
            }

            // Slide in from the left when coming from the first screen, otherwise from the right
            val slideDirection = if (screenIndex == 0) -1 else 1

            // Integer division sets the start offset. With a width of 1080 and a previous ordinal
            // of 0, 1080 / -2 gives -540. Any other previous ordinal gives 1080 / 2, which is 540.
            AnimatedVisibility(
                visible = communityVisible,
                enter = slideInHorizontally(
                    animationSpec = spring(
                        dampingRatio = dampingRatio,
                        stiffness = 200f
                    ),
                    initialOffsetX = { it / (slideDirection * 2) }
                ),
            ) {
                CommunityRouteList(
                    viewState = viewState,
                    innerPadding = innerPadding,
                    horizontalPadding = horizontalPadding,
                    events = events
                )
            }

            // No initialOffsetX is given, so the library default of minus half the width applies,
            // and this list enters from the left.
            AnimatedVisibility(
                visible = myPlacesVisible,
                enter = slideInHorizontally(
                    animationSpec = spring(
                        dampingRatio = dampingRatio,
                        stiffness = 200f
                    ),
                ),
            ) {
                MyPlaceList(
                    viewState = viewState,
                    innerPadding = innerPadding,
                    horizontalPadding = horizontalPadding,
                    events = events
                )
            }

            // This value is written after the lists so that the next screen change still reads the
            // screen being left.
            screenIndex = viewState.myMapCurrentScreen.ordinal
        }
    }
}

@Preview(
    showSystemUi = true
)
@Composable
private fun MyMapScreenPreview() {
    GalmeliaTheme {

    }
}
