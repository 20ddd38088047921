/*
 * Draws a stamp-card backdrop in a rounded, flat card. The card's content has a full-size vertical
 * gradient with a second box layered over it. That box holds a bottom-anchored photo, a large
 * white stamp icon tilted at the top-end corner, and a column. The column shows the uppercased
 * title and then the caller's content, so callers only supply what goes under the title.
 */
package pl.galmelia.multiplatformView.stamps.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import syvetec.corecompose.generated.resources.Res
import syvetec.corecompose.generated.resources.ic_stamp
import syvetec.corecompose.generated.resources.stamp_card_bg_photo

import org.jetbrains.compose.resources.painterResource

import pl.galmelia.coreCompose.theme.asapFamily

/**
 * The title is shown in uppercase, and the caller's slot is called once, right below it in the
 * same column.
 */
@Composable
fun StampCardBackground(
    title: String,
    modifier: Modifier = Modifier,
    cardContent: @Composable (contentModifier: Modifier) -> Unit
) {

    // Blends evenly from top to bottom, with the orange in the middle.
    val gradientColors = listOf(
        Color(0xFF2C579B),
        Color(0xFFFFA153),
        Color(0xFF00FFD4),
    )

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        elevation = 0.dp
    ) {

        // Comes first, so the photo and icon in the next box are drawn over this gradient.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(gradientColors))
        )

        Box {

            // With the default fit scaling and bottom-center alignment, any spare space from a
            // mismatched aspect ratio is left above the photo.
            Image(
                painter = painterResource(Res.drawable.stamp_card_bg_photo),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.BottomCenter
            )

            // Tinted flat white and turned 22 degrees counterclockwise. The offset moves it 30dp
            // right of its top-end slot, so part of it can spill past the edge.
            Image(
                painter = painterResource(Res.drawable.ic_stamp),
                contentDescription = null,
                modifier = Modifier
                    .rotate(-22f)
                    .offset(x = 30.dp)
                    .size(180.dp)
                    .align(Alignment.TopEnd),
                colorFilter = ColorFilter.tint(Color.White)
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The 240dp width cap makes long titles wrap onto more lines instead of running
                // across the whole card.
                Text(
                    modifier = Modifier
                        .padding(top = 24.dp, start = 24.dp)
                        .widthIn(max = 240.dp),
                    text = title.uppercase(),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 30.sp,
                        fontWeight = FontWeight.ExtraBold
                    ),
                    fontFamily = asapFamily,
                    textAlign = TextAlign.Start
                )

                // Gets a plain Modifier, so the caller decides all of its own spacing.
                cardContent(Modifier)


            }

        }

    }

}
