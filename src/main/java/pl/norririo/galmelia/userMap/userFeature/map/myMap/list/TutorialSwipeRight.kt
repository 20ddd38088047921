/*
 * Draws a tutorial overlay, labelled step 2 of 4, that demonstrates swiping a list row to the
 * right. It shows a red delete strip uncovered by a shifted mock row, a dashed arrow pointing
 * right, and a hint text. Tapping the overlay or the rotated arrow icon sends
 * HideSwipeRightTutorial through the events callback, so hiding the overlay is left to whoever
 * handles that event. The preview puts the overlay in the theme with a no-op callback.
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
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import pl.norririo.library.translationsLibrary.R
import pl.norririo.galmelia.coreAndroid.compose.forLibrary.clickableWithoutRipple
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapScreenEvent
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.galmelia.coreCompose.theme.asapFamily

@Composable
internal fun TutorialSwipeRight(events: (MyMapScreenEvent) -> Unit) {
    // The interaction source is remembered so the same instance is kept across recompositions. It
    // is passed to clickableWithoutRipple.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .clickableWithoutRipple(interactionSource) {
                // A tap anywhere on the overlay dismisses the tutorial, with no ripple drawn.
                events(MyMapScreenEvent.HideSwipeRightTutorial)
            }
    ) {
        Column(
            modifier = Modifier
        ) {
            // This row is aligned to the end of the Column, so the "next" label and arrow sit in
            // the top-right corner.
            Row(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 16.dp, end = 16.dp)
                    .height(28.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.next),
                    color = GalmeliaColors.cardTint,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = asapFamily
                )
                // The back icon is rotated 180 degrees so it points forward. Its own clickable
                // sends the same HideSwipeRightTutorial event as the surrounding Box, so a tap on
                // it and a tap elsewhere lead to the same result.
                Image(
                    painter = painterResource(id = pl.norririo.galmelia.coreAndroid.R.drawable.ic_back),
                    contentDescription = stringResource(id = pl.norririo.galmelia.coreAndroid.R.string.close),
                    colorFilter = ColorFilter.tint(color = GalmeliaColors.cardTint),
                    modifier = Modifier.padding(start = 6.dp)
                        .rotate(180f)
                        .size(28.dp)
                        .clickable {
                            events(MyMapScreenEvent.HideSwipeRightTutorial)
                        },
                )
            }
            // A Box stacks its children in declaration order. The red strip is drawn first, then
            // the mock row, the hint, the delete label and finally the arrow on top.
            Box(
                modifier = Modifier
                    .padding(start = 0.dp, top = 16.dp, end = 12.dp, bottom = 20.dp)
            ) {
                // This full-width red spacer is the action background. Only its end corners are
                // rounded, so its start edge stays square against the screen edge.
                Spacer(
                    modifier = Modifier
                        .height(100.dp)
                        .background(
                            color = GalmeliaColors.alert,
                            shape = RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
                        )
                        .fillMaxWidth()
                )
                // The padding comes before the background, so the grey card starts 100dp in. This
                // leaves the first 100dp of the red strip visible, as if the row had been swiped
                // right by that amount.
                Spacer(
                    modifier = Modifier
                        .height(100.dp)
                        .padding(start = 100.dp)
                        .background(
                            color = GalmeliaColors.infoDisplayBackground,
                            RoundedCornerShape(8.dp)
                        )
                        .fillMaxWidth()
                )

                // The hint starts 180dp from the start, which places it on the grey card, since
                // the card begins at 100dp. It is centred vertically within the 100dp height.
                Text(
                    modifier = Modifier
                        .padding(start = 180.dp, end = 12.dp)
                        .align(Alignment.CenterStart),
                    text = stringResource(id = pl.norririo.galmelia.coreAndroid.R.string.msg_galmelia_tutorial_swipe_right),
                    color = GalmeliaColors.primaryText,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = asapFamily
                )
                // The delete icon and label sit 16dp in, inside the 100dp strip of red left
                // uncovered. maxLines = 1 keeps the label from wrapping into a taller row.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        painter = painterResource(id = pl.norririo.galmelia.coreAndroid.R.drawable.ic_delete),
                        contentDescription = "Archive",
                        tint = GalmeliaColors.onPrimary
                    )
                    Text(
                        modifier = Modifier.padding(end = 4.dp),
                        text = (stringResource(id = pl.norririo.galmelia.coreAndroid.R.string.delete)),
                        color = GalmeliaColors.onPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = asapFamily,
                        maxLines = 1
                    )
                }

                // The dashed arrow asset points left, so the 180-degree rotation turns it to point
                // right, the direction of the swipe. It is drawn last, so it overlaps the card.
                Image(
                    painter = painterResource(id = pl.norririo.galmelia.coreAndroid.R.drawable.arrow_dashed_left),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(GalmeliaColors.primary),
                    modifier = Modifier
                        .height(100.dp)
                        .padding(start = 80.dp)
                        .rotate(180f)
                        .align(Alignment.CenterStart),
                )
            }
        }
        // The step counter is declared after the Column in the outer Box, so it is drawn on top,
        // anchored to the top-start corner. The digit and "/4" are bottom-aligned so their
        // different font sizes share a baseline area.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 20.dp)
                .align(Alignment.TopStart),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "2",
                color = GalmeliaColors.primaryText,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = asapFamily,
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

/**
 * The preview renders the overlay in both light and dark mode. It passes an empty lambda, so taps
 * in the preview do nothing.
 */
@PreviewLightDark
@Composable
fun SwipeTutorialRightPreview() {
    GalmeliaTheme {
        TutorialSwipeRight {}
    }
}
