/*
 * Draws a 26 dp back-arrow icon tinted with the theme's primary text colour, and calls
 * onBackPressed when tapped through noRippleClickable.
 */
package pl.galmelia.multiplatformView

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import syvetec.corecompose.generated.resources.Res
import syvetec.corecompose.generated.resources.close
import syvetec.corecompose.generated.resources.ic_back
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.views.noRippleClickable

@Composable
fun ToolbarView(onBackPressed: () -> Unit) {
    // The tint replaces the drawable's own colours. Screen readers announce the close string, not
    // a back label.
    Image(
        painter = painterResource(Res.drawable.ic_back),
        contentDescription = stringResource(Res.string.close),
        modifier = Modifier.size(26.dp).noRippleClickable { onBackPressed() },
        colorFilter = ColorFilter.tint(GalmeliaColors.primaryText)
    )
}
