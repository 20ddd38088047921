/*
 * Draws one pill-shaped, tappable label for a group title. A fixed-height Card with fully rounded
 * ends holds a centred Box, whose single-line Text cuts long titles with an ellipsis, and taps
 * call onClick without a ripple.
 */
package pl.galmelia.multiplatformView.stamps.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.views.noRippleClickable

/**
 * The caller's modifier comes first, and the 40.dp height and click handling are chained after it.
 */
@Composable
fun StampGroupCard(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit
) {
    // A 20.dp corner radius is half the 40.dp height, so both ends are full semicircles.
    Card(
        modifier = modifier.height(40.dp).noRippleClickable(onClick),
        shape = RoundedCornerShape(20.dp),
        backgroundColor = GalmeliaColors.secondaryButton,
        elevation = 0.dp
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center
        ) {
            // Padding sits inside the 240.dp cap, so the text itself gets at most 208.dp before it
            // is ellipsized.
            Text(
                modifier = Modifier
                    .widthIn(max = 240.dp)
                    .padding(horizontal = 16.dp),
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = GalmeliaColors.tintedIcon,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = asapFamily
                )
            )
        }
    }
}
