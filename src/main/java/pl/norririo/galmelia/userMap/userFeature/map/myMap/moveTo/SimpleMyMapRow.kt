/*
 * Draws one clickable card for a MyMapHeader: a fixed placeholder image, the header's name, and a
 * row of three icon-and-count columns for planned routes, community routes and points. Data flows
 * one way, from the header's fields into text, and a tap anywhere on the card calls the caller's
 * onClick. The composable holds no state of its own, so it redraws purely from the header it is
 * given.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.moveTo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.header.MyMapHeader
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.views.noRippleClickable

/**
 * Stateless row for a list of maps; a changed myMapHeader recomposes it, and the caller decides
 * what a tap does.
 */
@Composable
fun SimpleMyMapRow(
    myMapHeader: MyMapHeader,
    onClick: () -> Unit,
) {
    // Modifier order matters: padding comes first, so the 8dp margin sits outside the shadow,
    // background and click area. The shadow with a shape clips content to the 16dp rounded corners
    // by default, which also rounds the image's top corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .shadow(3.dp, RoundedCornerShape(16.dp))
            .background(GalmeliaColors.cardBackground, RoundedCornerShape(16.dp))
            .noRippleClickable { onClick() },
        contentAlignment = Alignment.TopStart,
    ) {
        Column() {
            // The image is always the same drawable resource and never comes from myMapHeader. It
            // is cropped to fill a 160dp-high box.
            Image(
                modifier = Modifier.height(160.dp),
                painter = painterResource(R.drawable.route_no_photo),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
            // Vertical layout from the top is 160dp image, 16dp gap, 56dp name, 32dp gap, the
            // stats row, and then 12dp bottom space.
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The fixed 56dp height keeps every card the same height whether the name takes
                // one line or two. A name longer than two lines is cut off with an ellipsis.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .height(56.dp),
                    text = myMapHeader.name,
                    fontSize = 18.sp,
                    color = GalmeliaColors.primaryCardText,
                    fontWeight = FontWeight.Bold,
                    fontFamily = asapFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
            Spacer(Modifier.height(32.dp))
            // SpaceAround splits the free width equally around each of the three columns, so the
            // outer gaps are half the inner ones. For example, 300dp of spare width gives each
            // column 100dp, or 50dp on each side.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Planned routes
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // contentDescription is null, so accessibility services skip the icon and the
                    // count below it is read without a label.
                    Image(
                        modifier = Modifier.size(22.dp),
                        painter = painterResource(R.drawable.ic_map_planner),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(GalmeliaColors.secondaryCardText),
                    )
                    // The count is shown with a plain toString, with no grouping or abbreviation.
                    // It is held to one line.
                    Text(
                        text = myMapHeader.plannedRouteAmount.toString(),
                        modifier = Modifier.padding(top = 4.dp),
                        fontSize = 15.sp,
                        color = GalmeliaColors.secondaryCardText,
                        fontWeight = FontWeight.Medium,
                        fontFamily = asapFamily,
                        maxLines = 1,
                    )
                }
                //Community routes
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Same icon layout and tint as the planned-routes column, differing only in
                    // drawable and field.
                    Image(
                        modifier = Modifier.size(22.dp),
                        painter = painterResource(R.drawable.ic_search_route),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(GalmeliaColors.secondaryCardText),
                    )
                    // Shows communityRouteAmount with the same styling and one-line limit as the
                    // other counts.
                    Text(
                        text = myMapHeader.communityRouteAmount.toString(),
                        modifier = Modifier.padding(top = 4.dp),
                        fontSize = 15.sp,
                        color = GalmeliaColors.secondaryCardText,
                        fontWeight = FontWeight.Medium,
                        fontFamily = asapFamily,
                        maxLines = 1,
                    )
                }
                //Points
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(
                        modifier = Modifier.size(22.dp),
                        painter = painterResource(R.drawable.ic_poi),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(GalmeliaColors.secondaryCardText),
                    )
                    // Shows pointAmount, the last of the three columns, formatted in the same way.
                    Text(
                        text = myMapHeader.pointAmount.toString(),
                        modifier = Modifier.padding(top = 4.dp),
                        fontSize = 15.sp,
                        color = GalmeliaColors.secondaryCardText,
                        fontWeight = FontWeight.Medium,
                        fontFamily = asapFamily,
                        maxLines = 1,
                    )
                }
            }
            // Bottom space so the stats row does not touch the card's rounded lower edge.
            Spacer(Modifier.height(12.dp))
        }
    }
}
