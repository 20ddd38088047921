/*
 * Draws a dismissable tutorial card telling the user that the map works offline, with a close
 * icon, a rounded message panel, an offline icon and a step counter. A tap on the card or on the
 * close icon sends HideWorksOfflineTutorial through the events callback. The card keeps no state
 * of its own apart from a remembered interaction source. Overlap comes from the outer Box, which
 * draws its children in order, so later children sit on top of earlier ones.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.compose.forLibrary.clickableWithoutRipple
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapScreenEvent
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

@Composable
fun TutorialWorksOffline(events: (MyMapScreenEvent) -> Unit) {
    // remember keeps one interaction source across recompositions, so clickableWithoutRipple
    // always gets the same source.
    val source = remember { MutableInteractionSource() }
    // A tap anywhere over this Box dismisses the tutorial, so the user doesn't have to hit the
    // small close icon.
    Box(
        modifier = Modifier.clickableWithoutRipple(source) { events(MyMapScreenEvent.HideWorksOfflineTutorial) },
        contentAlignment = Alignment.TopStart,
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The close icon is pushed to the column's end and sends the same dismiss event
            // through its own clickable; the 180-degree rotation changes only how it is drawn.
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(end = 16.dp)
                    .size(28.dp)
                    .rotate(180f)
                    .clickable { events(MyMapScreenEvent.HideWorksOfflineTutorial) },
                colorFilter = ColorFilter.tint(GalmeliaColors.cardTint)
            )

            Box(Modifier.padding(top = 16.dp, end = 12.dp)) {
                // The Spacer only paints the panel. Its padding comes before background, so the
                // coloured area starts 80dp from the left and is 80 - 20 = 60dp tall, which leaves
                // room for the icon drawn later.
                Spacer(
                    modifier = Modifier
                        .height(80.dp)
                        .padding(start = 80.dp, bottom = 20.dp)
                        .background(
                            GalmeliaColors.infoDisplayBackground, RoundedCornerShape(8.dp)
                        )
                        .fillMaxWidth(1f)
                )
                // Start padding 116dp is the panel's 80dp inset plus 36dp inside it. The 20dp
                // bottom padding matches the Spacer's, so CenterStart centres the text in the 60dp
                // coloured area rather than the full 80dp.
                Text(
                    text = stringResource(R.string.msg_galmelia_works_offline),
                    modifier = Modifier
                        .padding(start = (80 + 36).dp, end = 12.dp, bottom = 20.dp)
                        .align(Alignment.CenterStart),
                    color = GalmeliaColors.primaryText,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = asapFamily
                )
            }

        }
        // This icon comes after the column, so it is drawn over the panel's left edge.
        Image(
            painter = painterResource(id = R.drawable.ic_no_internet_galmelia),
            contentDescription = null,
            modifier = Modifier
                .height(100.dp)
                .padding(top = 0.dp, start = 20.dp)
                .align(Alignment.TopStart),
            colorFilter = ColorFilter.tint(GalmeliaColors.primary)
        )
        // Drawn last, so the counter sits on top of the icon; bottom alignment keeps the 13sp "/4"
        // on the lower edge of the 15sp "4".
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .align(Alignment.TopStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = "4",
                color = GalmeliaColors.primaryText,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = asapFamily
            )
            Text(
                text = "/4",
                color = GalmeliaColors.primaryText,
                fontSize = 13.sp,
                fontWeight = FontWeight.Light,
                fontFamily = asapFamily
            )
        }
    }
}
