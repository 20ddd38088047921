/*
 * Builds the card in Compose. A fixed-width clickable Card holds a centred column. At its top, a
 * 72 dp square stacks the image under a progress ring, followed by the percentage label and the
 * title. One percentage value, given in percent, drives both the ring and the label.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import pl.norririo.galmelia.core.photo.Photo
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

/**
 * A stamp group's card: its picture inside a progress ring, the completion percentage (0 to 100)
 * and the title.
 */
@Composable
fun ProgressStampCard(
    title: String,
    percentage: Double,
    imageUrl: Photo.Url,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = GalmeliaColors.infoDisplayBackground,
) {
    // The whole card is the click target, and elevation 0 draws no shadow.
    Card(
        modifier = modifier.width(140.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = backgroundColor,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Box draws its children in order, so the ring is painted over the image and both fill
            // the same square.
            Box(modifier = Modifier.size(72.dp)) {
                // Coil loads the URL asynchronously. The picture is cropped to fill the square and
                // clipped to a circle that sits inside the ring.
                AsyncImage(
                    model = imageUrl.url,
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize().clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
                // The indicator takes a fraction, so the percent is divided by 100: 45.0 becomes
                // 0.45.
                CircularProgressIndicator(
                    progress = (percentage / 100).toFloat(),
                    modifier = Modifier.fillMaxSize(),
                    color = GalmeliaColors.stamps,
                    strokeWidth = 4.dp,
                )
            }
            // toInt truncates, so 99.9 reads as "99%" while the ring is almost closed.
            Text(
                text = "${percentage.toInt()}%",
                modifier = Modifier.padding(top = 4.dp),
                color = GalmeliaColors.primaryText,
                fontSize = 16.sp,
                fontFamily = asapFamily,
            )
            // Long titles stop at two centred lines ending in an ellipsis.
            Text(
                text = title,
                color = GalmeliaColors.primaryText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = asapFamily,
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
