/*
 * Shows the detail screen for one stamp group: a decorative footer image pinned to the bottom,
 * with a scrolling list on top of it. The list holds a header (toolbar, group header, name,
 * description), then one row for each stamp, then blank trailing space. Everything comes from the
 * `group` inside `state`. Back presses and stamp clicks go straight to the caller's callbacks.
 */
package pl.galmelia.multiplatformView.stamps.groupDetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import syvetec.corecompose.generated.resources.Res
import syvetec.corecompose.generated.resources.stamps_footer
import org.jetbrains.compose.resources.painterResource
import pl.norririo.galmelia.stamps.group.StampGroupViewState
import pl.norririo.galmelia.stamps.stamp.StampId
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.multiplatformView.ToolbarView

@Composable
fun StampGroupDetailScreen(
    modifier: Modifier = Modifier,
    state: StampGroupViewState,
    onStampClick: (stampId: StampId) -> Unit,
    onBackPressed: () -> Unit,
) {
    // If `group` is null, the composable returns before emitting anything, so the screen stays
    // blank until the state holds a group.
    val group = state.group ?: return

    Box(contentAlignment = Alignment.TopStart) {
        // The image is emitted first in the Box, so the Column added after it draws on top of it.
        // Its height comes from its width: at 360dp wide it is about 360 / 0.6925 ≈ 520dp tall,
        // and Crop fills that area.
        Image(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .aspectRatio(0.6925f),
            painter = painterResource(Res.drawable.stamps_footer),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )

        // The caller's modifier is applied here with 16dp padding on the start, end and top. There
        // is no bottom padding, so the list runs to the bottom edge.
        Column(
            modifier = modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LazyColumn {
                // The whole header is a single lazy item, so it scrolls away with the stamps
                // instead of staying pinned.
                item{
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        ToolbarView(onBackPressed = onBackPressed)
                        Spacer(modifier = Modifier.size(16.dp))

                        // `completionPercentage` is passed as a Float. The scale it uses comes
                        // from the group state, not from this code.
                        StampGroupHeader(group = group, avatarPercent = group.completionPercentage.toFloat())
                        Spacer(modifier = Modifier.size(8.dp))

                        Text(
                            text = group.name,
                            color = GalmeliaColors.primaryText,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = asapFamily,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.size(16.dp))
                        Text(
                            text = group.description,
                            color = GalmeliaColors.primaryText,
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            fontWeight = FontWeight.Light,
                            fontFamily = asapFamily,
                            lineHeight = 20.sp
                        )

                        Spacer(modifier = Modifier.size(16.dp))
                    }
                }
                // Rows appear in the order of `group.stamps`. Each row gets the same caller
                // modifier as the outer Column and receives `onStampClick` unchanged.
                items(group.stamps) {
                    StampRow(modifier = modifier, stamp = it, onStampClick = onStampClick)
                }
                // The trailing item leaves 8 + 20 + 5 = 33dp of empty space below the last stamp
                // row.
                item {
                    Spacer(modifier = Modifier.size(8.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(20.dp)
                    )
                    Spacer(modifier = Modifier.size(5.dp))
                }
            }
        }
    }
}
