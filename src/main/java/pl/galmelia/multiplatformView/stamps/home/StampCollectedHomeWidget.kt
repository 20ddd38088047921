/*
 * Shows a titled card holding a horizontally scrolling row of stamp-group progress cards, one per
 * entry in stamps. Tapping a card passes that group's id to onGroupClick.
 */
package pl.galmelia.multiplatformView.stamps.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import pl.norririo.galmelia.stamps.Stamps
import pl.norririo.galmelia.stamps.group.StampGroupId
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.multiplatformView.stamps.home.components.StampCardBackground

import unnamed.ProgressStampCard

@Composable
fun StampCollectedHomeWidget(
    title: String,
    modifier: Modifier = Modifier,
    stamps: List<Stamps.Group>,
    onGroupClick: (StampGroupId) -> Unit,
) {
    // The title is uppercased before StampCardBackground receives it.
    val upperTitle = title.uppercase()
    StampCardBackground(upperTitle, modifier) {
        // Keeps the row's scroll position across recompositions.
        val listState = rememberLazyListState()
        // Fixed 51dp gap above the row, inside the background's content.
        Spacer(modifier = Modifier.height(51.dp))
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = 25.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // An empty stamps list leaves the row empty, but the spacer still shows. Each card's
            // background is the info display color at half alpha.
            items(stamps) { item ->
                ProgressStampCard(
                    title = item.name,
                    percentage = item.completionPercentage,
                    imageUrl = item.picture,
                    onClick = { onGroupClick(item.id) },
                    backgroundColor = GalmeliaColors.infoDisplayBackground.copy(.5f)
                )
            }
        }
    }
}
