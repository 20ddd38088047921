/*
 * Renders one card row summarizing a group of stamps: a round photo ringed by a progress arc with
 * the whole-number percentage under it, and beside them a title, a completed-out-of-total place
 * count and an optional description. All data arrives through parameters and nothing is remembered
 * between recompositions. The composable does not derive completion from the two counts, so the
 * caller must pass a completionPercentage that agrees with completedPlacesSize and
 * totalPlacesSize. The arc defaults to the theme's stamps color over a transparent track.
 */
package pl.galmelia.multiplatformView.stamps.intro

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import syvetec.corecompose.generated.resources.Res
import syvetec.corecompose.generated.resources.location_stamp_icon
import syvetec.corecompose.generated.resources.msg_stamps_counter

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import pl.norririo.galmelia.core.photo.Photo
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

/**
 * completionPercentage is read on a 0–100 scale, not as a 0–1 fraction. The caller's modifier
 * comes first in the chain, before the card's own vertical padding and fixed height.
 */
@Composable
fun StampGroupRow(
    modifier: Modifier = Modifier,
    picture: Photo.Url,
    text: String,
    description: String?,
    completedPlacesSize: Int,
    totalPlacesSize: Int,
    completionPercentage: Double,
    progressColor: Color = GalmeliaColors.stamps,
    progressBackgroundColor: Color = Color.Transparent
) {
    // The card is fixed at 180dp tall, so the right-hand text column cannot grow it. The
    // three-line cap with ellipsis on the description limits how far that text extends inside it.
    Card(
        modifier = modifier
            .padding(top = 6.dp, bottom = 6.dp)
            .height(180.dp),
        shape = RoundedCornerShape(10.dp),
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Box draws its children in order, so the progress ring is drawn over the 110dp
                // photo. fillMaxSize makes the ring the same 110dp as the box.
                Box(
                    modifier = Modifier.size(110.dp)
                ) {
                    // Coil loads picture.url asynchronously. ContentScale.Crop fills the square
                    // before the circle clip, so non-square photos still cover the whole round
                    // area.
                    AsyncImage(
                        model = picture.url,
                        contentDescription = "",
                        modifier = Modifier
                            .size(110.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                    // Dividing by 100 turns the percentage into the 0..1 fraction the indicator
                    // draws. For example, 37.5 becomes 0.375, a little over a third of the circle.
                    // Values outside 0..100 are passed through without clamping here.
                    CircularProgressIndicator(
                        progress = (completionPercentage / 100).toFloat(),
                        modifier = Modifier.fillMaxSize(),
                        color = progressColor,
                        strokeWidth = 5.dp,
                        backgroundColor = progressBackgroundColor,
                        strokeCap = StrokeCap.Round,
                    )
                }

                // toInt truncates toward zero instead of rounding, so 99.9 is shown as "99%" while
                // the ring looks almost full.
                Text(
                    text = "${completionPercentage.toInt()}%",
                    modifier = Modifier.padding(top = 4.dp),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = asapFamily,
                    textAlign = TextAlign.Center,
                )
            }

            Column(
                modifier = Modifier
                    .padding(start = 8.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = text,
                    color = GalmeliaColors.primaryText,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = asapFamily,
                )
                Spacer(modifier = Modifier.size(8.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is tinted with the same primary text color as the numbers beside
                    // it, whatever colors the drawable itself contains.
                    Image(
                        painter = painterResource(Res.drawable.location_stamp_icon),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(GalmeliaColors.primaryText)
                    )
                    Spacer(modifier = Modifier.size(4.dp))
                    // The completed count is shown bold on its own. The next Text shows the
                    // localized counter string with totalPlacesSize inserted, so 3 and 10 render
                    // as "3" followed by that string formatted with 10.
                    Text(
                        text = completedPlacesSize.toString(),
                        color = GalmeliaColors.primaryText,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = asapFamily,
                        maxLines = 1,
                    )
                    Text(
                        text = stringResource(Res.string.msg_stamps_counter, totalPlacesSize),
                        modifier = Modifier.padding(start = 4.dp),
                        color = GalmeliaColors.primaryText,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = asapFamily,
                        maxLines = 1,
                    )
                }

                Spacer(modifier = Modifier.size(6.dp))

                // When description is null, nothing is emitted here and the column ends after the
                // 6dp spacer.
                if (description != null) {
                    Text(
                        text = description,
                        color = GalmeliaColors.secondaryText,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = asapFamily,
                        lineHeight = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                    )
                }
            }
        }
    }
}
