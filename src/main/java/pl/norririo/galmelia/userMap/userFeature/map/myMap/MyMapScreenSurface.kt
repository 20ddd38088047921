/*
 * Wraps the MyMapScreen composable in a full-width themed Surface. It feeds the screen the current
 * value of a MyMapViewState holder and passes every screen event to the supplied listener.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import pl.norririo.galmelia.myMap.state.MyMapViewState
import pl.galmelia.coreCompose.theme.GalmeliaColors

internal class MyMapScreenSurface(
    private val viewState: State<MyMapViewState>,
    private val eventsListener: (MyMapScreenEvent) -> Unit,
) {

    @Composable
    fun Content() {

        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = GalmeliaColors.primaryBackground,
            contentColor = GalmeliaColors.primaryBackground,
        ) {
            // Reading viewState.value inside the composable subscribes this composition to the
            // State, so each new view state recomposes the screen.
            MyMapScreen(
                modifier = Modifier,
                viewState = viewState.value,
                events = eventsListener
            )
        }
    }
}
