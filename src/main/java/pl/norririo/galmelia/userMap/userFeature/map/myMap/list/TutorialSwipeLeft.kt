/*
 * Draws a tutorial overlay: a mock list row with a coloured strip on its right, a "hide" action
 * shown on that strip, a dashed arrow pointing left, a "next" control and a fixed "1/4" counter.
 * The composable keeps no state of its own and reports only one thing back. Tapping anywhere on
 * the overlay, or tapping the rotated arrow icon beside the "next" label, sends
 * MyMapScreenEvent.HideSwipeLeftTutorial through the events callback, and the caller decides what
 * happens next.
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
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
import pl.norririo.library.translationsLibrary.R
import pl.norririo.galmelia.coreAndroid.R as CoreR
import pl.norririo.galmelia.coreAndroid.compose.forLibrary.clickableWithoutRipple
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapScreenEvent
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

/**
 * Takes only an event sink, so whether the overlay is shown is decided by whoever handles
 * HideSwipeLeftTutorial.
 */
@Composable
internal fun TutorialSwipeLeft(
    events: (MyMapScreenEvent) -> Unit
) {
    // remember keeps one interaction source across recompositions, so clickableWithoutRipple gets
    // the same instance on every recomposition rather than a new one each time.
    val interactionSource = remember { MutableInteractionSource() }

    // The outer Box is the tap target for the whole overlay. Its children are drawn in order, so
    // the counter Row declared after the Column is painted on top of it.
    Box(
        modifier = Modifier.clickableWithoutRipple(interactionSource) {
            events(MyMapScreenEvent.HideSwipeLeftTutorial)
        },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // align(Alignment.End) pushes this row to the right edge of the Column, even though
            // the Column's horizontalAlignment is Start.
            Row(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 16.dp, end = 16.dp)
                    .height(28.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.next),
                    color = GalmeliaColors.cardTint,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = asapFamily
                )

                // The back icon is turned 180 degrees so it points forward. Its own clickable
                // sends the same hide event as the outer Box.
                Image(
                    painter = painterResource(CoreR.drawable.ic_back),
                    contentDescription = stringResource(CoreR.string.close),
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .rotate(180f)
                        .size(28.dp)
                        .clickable {
                            events(MyMapScreenEvent.HideSwipeLeftTutorial)
                        },
                    colorFilter = ColorFilter.tint(GalmeliaColors.cardTint)
                )
            }
            // Children of this Box stack on top of each other, and together they form the mock
            // row. The 12dp start padding shifts the whole row in from the left edge.
            Box(
                modifier = Modifier
                    .padding(start = 12.dp, top = 16.dp, bottom = 20.dp)
            ) {
                // The bottom layer fills the full width, and only its left corners are rounded.
                Spacer(
                    modifier = Modifier
                        .height(100.dp)
                        .background(
                            GalmeliaColors.buttonBackground,
                            RoundedCornerShape(
                                topStart = 8.dp,
                                bottomStart = 8.dp,
                            )
                        )
                        .fillMaxWidth()
                )
                // The end padding comes before background, so this card is painted 100dp short of
                // the right edge. The bottom layer stays visible there as a strip. For example, in
                // a 348dp-wide Box the card covers 0–248dp and the strip covers 248–348dp.
                Spacer(
                    modifier = Modifier
                        .height(100.dp)
                        .padding(
                            end = 100.dp
                        )
                        .background(
                            GalmeliaColors.infoDisplayBackground,
                            RoundedCornerShape(8.dp)
                        )
                        .fillMaxWidth()
                )
                // The 180dp end padding keeps the message clear of the arrow and the hide action
                // on the right side.
                Text(
                    text = stringResource(CoreR.string.msg_galmelia_tutorial_swipe_left),
                    modifier = Modifier
                        .padding(start = 12.dp, end = 180.dp)
                        .align(Alignment.CenterStart),
                    color = GalmeliaColors.primaryText,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = asapFamily
                )
                // With CenterEnd alignment and 16dp end padding, the icon and label sit inside the
                // 100dp strip.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(CoreR.drawable.ic_invisible),
                        contentDescription = "Archive",
                        tint = GalmeliaColors.onPrimary
                    )

                    Text(
                        text = stringResource(id = CoreR.string.hide),
                        modifier = Modifier.padding(start = 4.dp),
                        color = GalmeliaColors.onPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = asapFamily,
                        maxLines = 1
                    )
                }
                // The padding is applied after align, so the arrow's visible part ends 80dp from
                // the right. With a 100dp strip, its tip reaches 20dp into the strip.
                Image(
                    painter = painterResource(CoreR.drawable.arrow_dashed_left),
                    contentDescription = null,
                    modifier = Modifier
                        .height(100.dp)
                        .align(Alignment.CenterEnd)
                        .padding(end = 80.dp),
                    colorFilter = ColorFilter.tint(GalmeliaColors.primary)
                )
            }
        }

        // Placing the counter at top 22dp lines it up roughly with the 28dp-high "next" row, which
        // starts 16dp from the top. Bottom alignment puts the 15sp "1" and the 13sp "/4" on a
        // common bottom edge.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 22.dp)
                .align(Alignment.TopStart),
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = "1",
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
