/*
 * Renders one row of a lazy list of stamp groups. It finds the group by index and turns a tap into
 * a callback that receives that group's id.
 */
package pl.galmelia.multiplatformView.stamps.intro

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import pl.norririo.galmelia.stamps.Stamps
import pl.norririo.galmelia.stamps.group.StampGroupId

class GroupItemContent(
    private val items: List<Stamps.Group>,
    private val onGroupSelected: (StampGroupId) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items, so the list's item count must match items.size.
        val group = items[index]
        val modifier = Modifier
            .fillMaxWidth()
        StampGroupRow(
            modifier = modifier.clickable(onClick = remember(onGroupSelected, group) {
                GroupSelectedAction(onGroupSelected, group)
            }),
            picture = group.picture,
            text = group.name,
            description = group.description,
            completedPlacesSize = group.obtainedStamps.size,
            totalPlacesSize = group.stamps.size,
            completionPercentage = group.completionPercentage,
        )
    }
}
