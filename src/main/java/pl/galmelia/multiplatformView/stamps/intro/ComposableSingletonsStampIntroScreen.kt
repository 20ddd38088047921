/*
 * Holds one reusable composable lambda that fills a lazy list item with empty vertical space.
 */
package pl.galmelia.multiplatformView.stamps.intro

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsStampIntroScreen {
    /**
     * Its LazyItemScope receiver lets it be passed directly as item content, adding a fixed 80 dp
     * gap.
     */
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(80.dp))
    }
}
