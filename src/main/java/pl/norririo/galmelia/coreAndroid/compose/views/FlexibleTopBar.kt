/*
 * Measures the content, reports its height as the scroll limit, and shrinks the bar by the scroll
 * offset, shifting the content up so its top is clipped away.
 */
package pl.norririo.galmelia.coreAndroid.compose.views

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.Layout
import kotlin.math.roundToInt

/**
 * A top bar of any content that scrolls away with the content below it, as far as its whole
 * height, following [scrollBehavior].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FlexibleTopBar(
    scrollBehavior: TopAppBarScrollBehavior? = null,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Layout(content = content, modifier = modifier.clipToBounds()) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints.copy(minHeight = 0)) }
        val fullHeight = placeables.maxOfOrNull { it.height } ?: 0
        scrollBehavior?.state?.heightOffsetLimit = -fullHeight.toFloat()
        // For example, a 200 px bar with offset -50 is laid out 150 px tall and its content is
        // placed at y -50. With no scroll behavior the offset is 0.
        val height = (fullHeight + (scrollBehavior?.state?.heightOffset ?: 0f).roundToInt()).coerceIn(0, fullHeight)
        layout(constraints.maxWidth, height) {
            placeables.forEach { it.place(0, height - fullHeight) }
        }
    }
}
