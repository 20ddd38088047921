/*
 * Shows the shared close string in upper case, in the navigation-bar text colour. It uses the same
 * Asap Medium 13/15 sp style as the secondary label and is meant for a Row, such as a text
 * button's content.
 */
package pl.galmelia.multiplatformView.stamps.completed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import syvetec.corecompose.generated.resources.Res
import syvetec.corecompose.generated.resources.close
import org.jetbrains.compose.resources.stringResource
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

@Composable
fun RowScope.CompletedStampTextButtonLabel() {
    // uppercase() uses locale-invariant rules, so the translated string is not upper-cased by the
    // device language's own rules.
    Text(
        text = stringResource(Res.string.close).uppercase(),
        style = TextStyle(
            color = GalmeliaColors.navigationBarText,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = asapFamily,
            lineHeight = 15.sp
        )
    )
}
