/*
 * Holds one reusable composable lambda that shows the log-in label with fixed typography.
 */
package pl.galmelia.multiplatformView.stamps.intro

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import syvetec.corecompose.generated.resources.Res
import syvetec.corecompose.generated.resources.log_in
import org.jetbrains.compose.resources.stringResource
import pl.galmelia.coreCompose.theme.asapFamily

internal object ComposableSingletonsStampIntroSignIn {
    /**
     * The RowScope receiver fits a Row-based content slot such as a Material Button's. The text is
     * resolved from the generated string resources for the current locale. It is drawn at 13 sp
     * with a 15 sp line height in the shared asap font family.
     */
    internal val logInButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Res.string.log_in),
            style = TextStyle(
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = asapFamily,
                lineHeight = 15.sp
            )
        )
    }
}
