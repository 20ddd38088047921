/*
 * Renders the route detail panel shown in a bottom sheet: a drag handle, a selector that appears
 * only when the route has surface or car-traffic data, and a scrollable body chosen by
 * `state.currentScreen`. Selector, info and surfaces events go through `events`, while the height
 * chart gets `graphEvents` and the touched position. A sheet callback shares the body's scroll
 * state, so the sheet cannot leave the expanded state while the content is scrolled.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute

import android.view.View
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import pl.norririo.galmelia.trips.myMapPlannedRoute.graph.RouteGraphEvent
import pl.norririo.galmelia.trips.myMapPlannedRoute.screen.RouteHeightChartScreen
import pl.norririo.galmelia.trips.myMapPlannedRoute.screen.RouteInfoScreen
import pl.norririo.galmelia.trips.myMapPlannedRoute.screen.RouteSurfacesScreen
import pl.norririo.galmelia.trips.myMapPlannedRoute.selector.Selector
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.galmelia.coreCompose.views.DragView

@Composable
internal fun RouteDetailScreen(
    modifier: Modifier = Modifier,
    state: MyMapPlannedRouteViewState,
    behaviour: BottomSheetBehavior<LinearLayout?>?,
    events: (RouteDetailScreenEvent) -> Unit,
    graphEvents: (RouteGraphEvent) -> Unit,
) {
    Column(modifier) {
        DragView(
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.CenterHorizontally),
        )
        Spacer(modifier = Modifier.height(4.dp))
        // True only when `detail` is non-null and at least one of the two lists has entries; `==
        // true` turns a null result into false.
        val selectorVisible = state.detail?.surfaces?.isNotEmpty() == true ||
                state.detail?.carTraffic?.isNotEmpty() == true
        Selector(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            state.currentScreen,
            selectorVisible,
            events = events,
        )

        Spacer(modifier = Modifier.height(8.dp))
        // The same scroll state drives the body's `verticalScroll` and the sheet callback; a value
        // of 0 means the content is at its top.
        val scrollState = rememberScrollState()
        // Keep the sheet expanded while its content is scrolled away from the top
        DisposableEffect(behaviour, scrollState) {
            val callback = object :
                BottomSheetBehavior.BottomSheetCallback() {
                // While scrolled, any state change, such as a drag toward collapsed, is
                // immediately reverted to expanded.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (scrollState.value != 0) {
                        behaviour?.setState(
                            BottomSheetBehavior.STATE_EXPANDED
                        )
                    }
                }

                // This check also runs on every slide step, so a drag is cancelled while it is
                // still in progress.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    if (scrollState.value != 0) {
                        behaviour?.setState(
                            BottomSheetBehavior.STATE_EXPANDED
                        )
                    }
                }
            }
            // With a null behaviour, as in the preview, nothing is registered and the dispose step
            // does nothing.
            behaviour?.addBottomSheetCallback(callback)
            onDispose { behaviour?.removeBottomSheetCallback(callback) }
        }
        Column(
            Modifier
                .then(modifier)
                .verticalScroll(scrollState)
        ) {
            when (state.currentScreen) {
                // `RouteInfoScreen` is called as an extension on the enclosing column's scope.
                Screen.Info -> this@Column.RouteInfoScreen(modifier, state, events)
                Screen.HeightChart -> RouteHeightChartScreen(modifier, state, state.touchedPosition, graphEvents)
                Screen.Surfaces -> RouteSurfacesScreen(modifier, state, events)
            }
            // This spacer leaves 32dp of empty space below the last item when the body is scrolled
            // to its end.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

@Preview
@Composable
private fun RouteDetailScreenPreview() {
    GalmeliaTheme {
        // The null behaviour means no sheet callback is added, and the empty lambdas discard all
        // events.
        RouteDetailScreen(
            modifier = Modifier.fillMaxWidth(),
            MyMapPlannedRouteViewState(false, true, false, testDetail, currentScreen = Screen.Info),
            null,
            { },
            {},
        )
    }
}
