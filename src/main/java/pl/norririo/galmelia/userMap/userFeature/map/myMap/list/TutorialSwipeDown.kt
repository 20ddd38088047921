/*
 * Shows a pull-to-refresh tutorial overlay for the map list and closes only by sending
 * MyMapScreenEvent.HidePullToRefreshTutorial through the events callback. A tap anywhere on the
 * outer Box, or on the arrow icon beside the "next" label, sends that same event. The composable
 * keeps no state of its own beyond a remembered interaction source and callback. The outer Box
 * stacks three layers from its top-start corner: a column holding the next control and a message
 * bubble, a rotated dashed arrow, and a step counter.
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.norririo.library.translationsLibrary.R
import pl.norririo.galmelia.coreAndroid.compose.forLibrary.clickableWithoutRipple
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapScreenEvent
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.galmelia.coreCompose.theme.asapFamily

/**
 * Wraps the overlay in the app theme with a no-op events lambda, so taps in the preview do
 * nothing.
 */
@Preview
@Composable
fun TutorialPullToRefreshPreview(){
    GalmeliaTheme {
        TutorialPullToRefresh(
            events = {}
        )
    }
}

@Composable
fun TutorialPullToRefresh(
    events: (MyMapScreenEvent) -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }

    // Keying remember on events reuses one lambda across recompositions while the caller's
    // callback stays the same, and rebuilds it when a different callback is passed, so a replaced
    // callback is never held.
    val onExit = remember(events) {
        {
            events(MyMapScreenEvent.HidePullToRefreshTutorial)
        }
    }
    // Box draws its children in order, so the arrow and the step counter below are painted over
    // the column.
    Box(
        modifier = Modifier
            .clickableWithoutRipple(
                interactionSource = interactionSource,
                onClick = onExit
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // align(Alignment.End) places this row at the end edge of the column's width, across
            // from the step counter at the start.
            Row(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 16.dp, end = 16.dp)
                    .height(28.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.next),
                    color = GalmeliaColors.cardTint,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = asapFamily,
                )
                // rotate(180f) turns the back icon to face forward. Because clickable comes after
                // size, the click target is the 28dp icon and excludes the 6dp start padding.
                Image(
                    painter = painterResource(id = pl.norririo.galmelia.coreAndroid.R.drawable.ic_back),
                    contentDescription = stringResource(id = pl.norririo.galmelia.coreAndroid.R.string.close),
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .rotate(180f)
                        .size(28.dp)
                        .clickable { events(MyMapScreenEvent.HidePullToRefreshTutorial) },
                    colorFilter = ColorFilter.tint(GalmeliaColors.cardTint)
                )
            }
            // Holds the bubble and its message in one layer, so the text can be positioned against
            // the bubble's size.
            Box(
                modifier = Modifier
                    .padding(top = 16.dp, end = 12.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The modifier order sets the bubble shape: height(80.dp) fixes the total height,
                // and the later padding shrinks the drawn background to 80 - 20 = 60dp tall,
                // starting 80dp in from the start edge.
                Spacer(
                    modifier = Modifier
                        .height(80.dp)
                        .padding(start = 80.dp, bottom = 20.dp)
                        .background(
                            color = GalmeliaColors.infoDisplayBackground,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .fillMaxWidth(),
                )
                // A start padding of 160dp puts the text 80dp inside the bubble, which begins at
                // 80dp. The 20dp bottom padding matches the bubble's, so CenterStart centres the
                // text within the top 60dp, where the bubble is drawn.
                Text(
                    text = stringResource(id = pl.norririo.galmelia.coreAndroid.R.string.msg_galmelia_swipe_to_refresh_map),
                    modifier = Modifier
                        .padding(start = 160.dp, end = 12.dp, bottom = 20.dp)
                        .align(Alignment.CenterStart),
                    color = GalmeliaColors.primaryText,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = asapFamily,
                )
            }

        }
        // The -90f rotation gives the drawable a quarter turn counterclockwise. The 60dp start
        // padding sets it beside the bubble, which starts at 80dp.
        Image(
            painter = painterResource(id = pl.norririo.galmelia.coreAndroid.R.drawable.arrow_dashed_left),
            contentDescription = null,
            modifier = Modifier
                .height(100.dp)
                .padding(start = 60.dp)
                .rotate(-90f)
                .align(Alignment.TopStart),
            colorFilter = ColorFilter.tint(GalmeliaColors.primary)
        )
        // Tutorial step indicator
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp)
                .align(Alignment.TopStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // Bottom alignment on the row lines up the 15sp current step with the smaller 13sp
            // total.
            Text(
                text = "3",
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                color = GalmeliaColors.primaryText,
                fontFamily = asapFamily
            )
            Text(
                text = "/4",
                fontSize = 13.sp,
                fontWeight = FontWeight.Light,
                color = GalmeliaColors.primaryText,
                fontFamily = asapFamily
            )
        }
    }
}
