/*
 * Draws a horizontal bar of three equal-width tabs: planned routes, community routes and my
 * places. Each tab reports its own selection event through events, and it shows as selected only
 * when viewState.myMapCurrentScreen equals its matching screen. Because of this, a tap changes the
 * highlight only after the caller passes in a new state. The preview renders the bar with planned
 * routes selected and an events handler that does nothing.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.selector

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.myMap.state.MyMapCurrentScreen
import pl.norririo.galmelia.myMap.state.MyMapViewState
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapScreenEvent
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.galmelia.coreCompose.views.noRippleClickable

@Composable
fun MyMapSelector(
    modifier: Modifier = Modifier,
    viewState: MyMapViewState,
    events: (MyMapScreenEvent) -> Unit,
) {
    Row(
        modifier = modifier
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // All three tabs compare against this one value, so at most one is highlighted; a screen
        // value matching none of the three leaves every tab unselected.
        val currentScreen = viewState.myMapCurrentScreen
        MyMapSelectorRow(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .noRippleClickable {
                    // Sending the event does not mark this tab selected by itself; the selected
                    // flag below changes only when a new viewState arrives.
                    events(MyMapScreenEvent.SelectPlannedRoutes)
                },
            iconRes = R.drawable.ic_map_planner,
            selected = currentScreen == MyMapCurrentScreen.PlannedRoutes,
            name = stringResource(id = R.string.planned_routes)
        )

        MyMapSelectorRow(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .noRippleClickable {
                    // Dispatches the community routes selection; the highlight still waits for the
                    // caller to update myMapCurrentScreen.
                    events(MyMapScreenEvent.SelectCommunityRoutes)
                },
            iconRes = R.drawable.ic_search_route,
            selected = currentScreen == MyMapCurrentScreen.CommunityRoutes,
            name = stringResource(id = R.string.community_routes)
        )

        MyMapSelectorRow(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .noRippleClickable {
                    // Dispatches the my places selection, which, like the other tabs, shows as
                    // selected only through the next viewState.
                    events(MyMapScreenEvent.SelectMyPlaces)
                },
            iconRes = R.drawable.ic_poi,
            selected = currentScreen == MyMapCurrentScreen.MyPlaces,
            name = stringResource(id = R.string.my_places)
        )
    }
}

@Preview
@Composable
fun MyMapSelectorPreview() {
    GalmeliaTheme {
        // The trailing lambda is the events handler; it ignores every event, so taps in the
        // preview leave the selected tab unchanged.
        MyMapSelector(
            viewState = MyMapViewState(
                myMapCurrentScreen = MyMapCurrentScreen.PlannedRoutes,
            ),
        ) {}
    }
}
