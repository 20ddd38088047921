/*
 * Lays out a list of tags as chips that wrap onto new lines when the width runs out, spaced 8 dp
 * apart horizontally.
 */
package pl.norririo.galmelia.userMap.myPointDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.norririo.galmelia.tag.MapElementTagDTO

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagsRow(modifier: Modifier, tags: List<MapElementTagDTO>) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each chip gets 4 dp of vertical padding, which also separates wrapped lines; an empty
        // list renders an empty FlowRow.
        tags.forEach { tagDto ->
            MyPointTag(
                modifier = Modifier.padding(vertical = 4.dp),
                tag = tagDto
            )
        }
    }
}
