/*
 * Shows a number in large bold type stacked above a smaller caption. Both use the same font and
 * colour and sit in a top-aligned column.
 */
package pl.galmelia.coreCompose.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

@Composable
fun ValueWithText(
    value: Int,
    text: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // width(IntrinsicSize.Min) shrinks the number to its own text width, and
        // CenterHorizontally then centres it across the column. Unless the modifier fixes the
        // column's width, the wider of the two texts sets it.
        Text(
            text = "$value",
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .align(Alignment.CenterHorizontally),
            color = GalmeliaColors.primaryText,
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = asapFamily,
            textAlign = TextAlign.Center,
        )

        // The caption has no alignment of its own, so it sits at the column's start edge.
        // TextAlign.Center only shows when the caption wraps onto several lines.
        Text(
            text = text,
            color = GalmeliaColors.primaryText,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = asapFamily,
            textAlign = TextAlign.Center,
        )
    }
}
