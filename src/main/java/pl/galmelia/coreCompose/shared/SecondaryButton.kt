/*
 * Wraps Material Button with the app's secondary styling as defaults that callers can override:
 * pill-shaped corners, fixed padding, and a secondary background with tinted content. All other
 * arguments pass through unchanged.
 */
package pl.galmelia.coreCompose.shared

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import pl.galmelia.coreCompose.theme.GalmeliaColors

@Composable
fun SecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(horizontal = 30.dp, vertical = 13.dp),
    shape: Shape = RoundedCornerShape(30.dp),
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = GalmeliaColors.secondaryButton,
        contentColor = GalmeliaColors.tintedIcon,
    ),
    content: @Composable RowScope.() -> Unit,
) {
    // The values parameter reaches Button as contentPadding, so passing it replaces both default
    // insets (30dp horizontal, 13dp vertical) at once.
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = colors,
        contentPadding = values,
        shape = shape,
        content = content,
    )
}
