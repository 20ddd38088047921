/*
 * Shows the stamp card's empty state, when there are no stamps yet. StampCardBackground draws the
 * titled card and passes a modifier into its content lambda. The lambda lays out a fixed message
 * from string resources, then a button whose label and click handler come from the caller. The
 * caller's modifier is applied to the background, not to the inner column.
 */
package pl.galmelia.multiplatformView.stamps.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import syvetec.corecompose.generated.resources.Res
import syvetec.corecompose.generated.resources.msg_collect_stamps

import org.jetbrains.compose.resources.stringResource

import pl.galmelia.coreCompose.shared.SecondaryButton
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.multiplatformView.stamps.home.components.StampCardBackground

@Composable
fun StampEmptyHomeWidget(
    title: String,
    buttonText: String,
    onButtonClick: () -> Unit,
    modifier: Modifier
) {
    // The lambda parameter is also named modifier and shadows the function's own parameter, so
    // inside this block modifier means the one StampCardBackground supplies, not the caller's.
    StampCardBackground(
        title = title,
        modifier = modifier
    ) { modifier ->
        Column(
            modifier = modifier
                .padding(horizontal = 23.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // Capped at three lines with ellipsis, so longer translations are cut off. The end
            // padding keeps the text 54dp short of the right edge. White in both themes, like the
            // title above it: both stand on the card's photo, which is the same in Light and Dark.
            Text(
                text = stringResource(Res.string.msg_collect_stamps),
                modifier = Modifier
                    .padding(end = 54.dp),
                lineHeight = 21.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = TextStyle(
                    color = GalmeliaColors.onPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = asapFamily
                )
            )
            // Spacing runs 16dp above the message and 16dp between message and button.
            Spacer(modifier = Modifier.height(16.dp))
            SecondaryButton(
                onClick = onButtonClick,
            ) {
                // Unlike the message, this label sets no colour, so it uses whatever content
                // colour is in effect inside SecondaryButton.
                Text(
                    text = buttonText,
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = asapFamily
                    )
                )
            }
            // The bottom gap is 23dp, matching the column's horizontal padding, so the button sits
            // as far from the card's bottom edge as the content does from its left edge.
            Spacer(modifier = Modifier.height(23.dp))
        }

    }
}
