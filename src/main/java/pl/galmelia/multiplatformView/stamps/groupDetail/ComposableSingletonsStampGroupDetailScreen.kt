package pl.galmelia.multiplatformView.stamps.groupDetail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Object-level value, so every caller shares one lambda instance; it captures nothing, so sharing
 * changes no behaviour.
 */
internal object ComposableSingletonsStampGroupDetailScreen {
    // Lazy list item that only adds 80.dp of vertical space.
    val bottomSpacer: @Composable LazyItemScope.() -> Unit =
        { Spacer(Modifier.height(80.dp)) }
}
