/*
 * Draws a round photo with a progress ring around it. A Box of avatarHeight stacks the image,
 * inset by 6dp and clipped to a circle, under a CircularProgressIndicator that fills the whole
 * box.
 */
package pl.galmelia.multiplatformView.stamps.groupDetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import pl.norririo.galmelia.core.photo.Photo
import pl.galmelia.coreCompose.theme.GalmeliaColors

/**
 * The group's picture in a circle of avatarHeight, ringed by progress (a fraction, 0 to 1).
 */
@Composable
fun StampUserAvatar(photo: Photo.Url, progress: Float, avatarHeight: Dp) {
    // Both children fill this box, so the ring's outer edge is the avatar's size, and the 6dp
    // inset keeps the photo inside the 5dp stroke.
    Box(modifier = Modifier.size(avatarHeight)) {
        // Crop scales the photo to cover the whole circle, trimming what sticks out.
        AsyncImage(
            model = photo.url,
            contentDescription = "",
            modifier = Modifier.fillMaxSize().padding(6.dp).clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        // The ring is drawn after the image, so it sits on top. Progress is passed as given: for
        // example, 0.25 draws a quarter arc in the stamps color with round ends.
        CircularProgressIndicator(
            progress = progress,
            modifier = Modifier.fillMaxSize(),
            color = GalmeliaColors.stamps,
            strokeWidth = 5.dp,
            strokeCap = StrokeCap.Round,
        )
    }
}
