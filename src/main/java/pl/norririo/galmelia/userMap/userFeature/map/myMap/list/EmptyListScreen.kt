/*
 * Renders a centered empty-state view for a list. A weighted row shows a fixed heading and the
 * caller's message beside a fixed illustration. Below it come an explanatory line and a rounded,
 * clickable action chip built from the caller's icon, label and callback. Three preview functions
 * feed it different string and drawable resources with no-op clicks, so each list variant can be
 * viewed in the IDE preview.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.list

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.norririo.galmelia.coreAndroid.R
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

/**
 * Holds no state of its own: all text and the action icon come from parameters, and a tap on the
 * chip is passed straight to onClick. icon must be a drawable resource id, because painterResource
 * resolves it directly.
 */
@Composable
fun EmptyListScreen(
    text: String,
    infoText: String,
    actionText: String,
    @DrawableRes icon: Int,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The weights 0.1, 0.5, 0.4 and 0.1 add up to 1.1, so each child gets its weight
            // divided by 1.1 of the row width. That gives the text column about 45%, the image
            // about 36% and each side spacer about 9%.
            Spacer(modifier = Modifier.weight(0.1f))
            Column(
                modifier = Modifier.weight(0.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The heading comes from a shared resource rather than a parameter, so every
                // caller shows the same title above its own message.
                Text(
                    text = stringResource(R.string.empty),
                    modifier = Modifier.padding(bottom = 12.dp),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = asapFamily
                )
                Text(
                    text = text,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = asapFamily
                )
            }
            // A null contentDescription marks the illustration as decorative for accessibility
            // services. ContentScale.Fit keeps its aspect ratio inside the weighted width.
            Image(
                painter = painterResource(id = R.drawable.ic_error_galmelia),
                contentDescription = null,
                modifier = Modifier.weight(0.4f),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.weight(0.1f))
        }

        Spacer(modifier = Modifier.height(32.dp))

        Text(
            text = infoText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = asapFamily
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Modifier order decides the layout here. The background is applied before the padding, so
        // the rounded fill covers the padded rim. Clickable comes after the padding, so the touch
        // area is the inner content only.
        Row(
            modifier = Modifier
                .background(
                    color = GalmeliaColors.secondaryButton,
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                .clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // The icon has no description, so accessibility services announce the action only
            // through actionText.
            Image(
                painter = painterResource(id = icon),
                contentDescription = null
            )

            // The start padding keeps an 8dp gap between the label and the icon.
            Text(
                text = actionText,
                modifier = Modifier.padding(start = 8.dp),
                color = GalmeliaColors.tintedIcon,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = asapFamily
            )

        }
    }
}

/**
 * Each preview passes an empty lambda, so tapping the chip in a preview does nothing.
 */
@Preview
@Composable
fun EmptyListScreenPlannedRoutesPreview() {
    EmptyListScreen(
        text = stringResource(id = R.string.msg_have_no_planned_routes_yet),
        infoText = stringResource(id = R.string.msg_have_no_planned_routes_action_text),
        actionText = stringResource(id = R.string.plan),
        icon = R.drawable.ic_map_planner,
        onClick = {}
    )
}

@Preview
@Composable
fun EmptyListScreenCommunityRoutesPreview() {
    // The search label is resolved from the translations library's R class, not the coreAndroid R
    // used for the other strings here.
    EmptyListScreen(
        text = stringResource(id = R.string.msg_have_no_community_routes_yet),
        infoText = stringResource(id = R.string.msg_have_no_community_routes_action_text),
        actionText = stringResource(id = pl.norririo.library.translationsLibrary.R.string.search),
        icon = R.drawable.ic_search,
        onClick = {}
    )
}

@Preview
@Composable
fun EmptyListScreenMyPlacesPreview() {
    EmptyListScreen(
        text = stringResource(id = R.string.msg_have_no_my_places_yet),
        infoText = stringResource(id = R.string.msg_have_no_my_places_action_text),
        actionText = stringResource(id = R.string.add),
        icon = R.drawable.ic_poi_add,
        onClick = {}
    )
}
