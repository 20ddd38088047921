/*
 * Shows a screen for picking a target map: a toolbar with a close button, a two-column grid of map
 * headers, and an empty-list message when there are no headers. The composable keeps no state of
 * its own. It redraws from the given MyMapMoveToViewState, and every user action goes out through
 * the events callback as a MyMapMoveToScreenEvent.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.moveTo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.compose.views.GalmeliaToolbar
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

@Composable
internal fun MoveToScreen(
    modifier: Modifier = Modifier,
    state: MyMapMoveToViewState,
    events: (MyMapMoveToScreenEvent) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        GalmeliaToolbar(
            icon = R.drawable.ic_close,
            title = stringResource(R.string.move_to),
            onCloseButtonClick = { events(MyMapMoveToScreenEvent.CloseScreen) }
        )
        Spacer(
            modifier = Modifier.height(16.dp)
        )
        // With two fixed columns, five headers fill three rows, and the last row holds one item.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2)
        ) {
            items(state.mapView) { header ->
                SimpleMyMapRow(
                    myMapHeader = header,
                    onClick = { events(MyMapMoveToScreenEvent.MyMapSelected(header.myMapId)) }
                )
            }
        }
        // This message is drawn below the grid, so it shows only when the grid has no items to
        // render.
        if (state.mapView.isEmpty()) {
            Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.list_empty),
                    color = GalmeliaColors.secondaryText,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = asapFamily,
                )
            }
        }
    }

}
