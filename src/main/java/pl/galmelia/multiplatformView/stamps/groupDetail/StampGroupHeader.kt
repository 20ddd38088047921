/*
 * Renders the header of a stamp group: a row with the number of obtained stamps, the group picture
 * shown as an avatar with progress, and the number of stamps still remaining, followed by a
 * centered completion percentage. All values come from the given Stamps.Group except the avatar
 * progress, which the caller passes on a 0 to 100 scale.
 */
package pl.galmelia.multiplatformView.stamps.groupDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import syvetec.corecompose.generated.resources.Res
import syvetec.corecompose.generated.resources.gained
import syvetec.corecompose.generated.resources.remain

import org.jetbrains.compose.resources.stringResource

import pl.norririo.galmelia.core.photo.Photo
import pl.norririo.galmelia.stamps.Stamps
import pl.galmelia.coreCompose.shared.ValueWithText
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

@Composable
fun StampGroupHeader(group: Stamps.Group, avatarPercent: Float) {
    Column {
        // Each of the three boxes has weight 1f, so they share the row width equally.
        Row(
            modifier = Modifier
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The side boxes are fixed at 120.dp, the same as avatarHeight, so their centered
            // counts line up with the middle of the avatar.
            Box(
                Modifier
                    .weight(1f)
                    .height(120.dp), contentAlignment = Alignment.Center
            ) {
                ValueWithText(
                    value = group.obtainedStamps.size,
                    text = stringResource(Res.string.gained),
                )
            }
            // This box has no fixed height, so the avatar sets its height.
            Box(
                Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // The percent is turned into a fraction, so 75f becomes 0.75f. Values outside 0 to
                // 100 are passed on without clamping.
                StampUserAvatar(
                    photo = Photo.Url(group.picture.url),
                    progress = (avatarPercent / 100f),
                    avatarHeight = 120.dp,
                )
            }
            Box(
                Modifier
                    .weight(1f)
                    .height(120.dp), contentAlignment = Alignment.Center
            ) {
                // Remaining is total minus obtained, so 10 stamps with 4 obtained shows 6.
                ValueWithText(
                    value = (group.stamps.size - group.obtainedStamps.size),
                    text = stringResource(Res.string.remain),
                )
            }
        }
        // If completionPercentage is fractional, toInt cuts off the fraction rather than rounding,
        // so 66.9 is shown as "66%".
        Text(
            text = group.completionPercentage.toInt().toString() + "%",
            modifier = Modifier
                .padding(top = 8.dp)
                .width(IntrinsicSize.Min)
                .align(Alignment.CenterHorizontally),
            color = GalmeliaColors.primaryText,
            fontSize = 22.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = asapFamily,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(16.dp))
    }
}
