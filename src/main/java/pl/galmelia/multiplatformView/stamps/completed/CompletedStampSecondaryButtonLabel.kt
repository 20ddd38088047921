/*
 * Shows the completed-stamp close-button text in Asap Medium, 13 sp with 15 sp line height. As a
 * RowScope extension it can only be called inside a Row, such as a button's content.
 */
package pl.galmelia.multiplatformView.stamps.completed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import syvetec.corecompose.generated.resources.Res
import syvetec.corecompose.generated.resources.completed_stamp_close_button
import org.jetbrains.compose.resources.stringResource
import pl.galmelia.coreCompose.theme.asapFamily

@Composable
fun RowScope.CompletedStampSecondaryButtonLabel() {
    val text = stringResource(Res.string.completed_stamp_close_button)

    // No colour is set here, so Material Text takes the surrounding content colour, for example
    // the enclosing button's.
    Text(
        text = text,
        style = TextStyle(
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = asapFamily,
            lineHeight = 15.sp
        )
    )
}
