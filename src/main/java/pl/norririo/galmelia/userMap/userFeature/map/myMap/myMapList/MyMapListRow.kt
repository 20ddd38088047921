/*
 * Renders one card in the list of the user's own maps: a cover image with an optional active
 * badge, the map name, three counters and, in edit mode, a delete icon in the corner. User actions
 * leave the card only through the events callback, as MyMapListScreenEvent values that carry
 * myMapId. The card keeps no state of its own and builds everything from its four parameters. The
 * archived flag decides which event each tap sends and dims the content. The isEditing flag
 * switches input between the tap on the whole card and the corner icon.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import pl.norririo.library.treespotTranslationsLibrary.R as TreespotTranslationsLibraryR
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.compose.views.toModel
import pl.norririo.galmelia.header.MyMapHeader
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.views.noRippleClickable

/**
 * isEditing and isActive are only read here, so a card can show the badge and the delete icon at
 * the same time, and the caller decides how to handle each event.
 */
@Composable
fun MyMapListRow(
    myMapHeader: MyMapHeader,
    isEditing: Boolean,
    isActive: Boolean,
    events: ((MyMapListScreenEvent) -> Unit)
) {
    // The outer Box stacks the card content and the delete icon. Shadow and background use the
    // same 16 dp rounded shape, so the shadow follows the card's corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .shadow(3.dp, shape = RoundedCornerShape(16.dp))
            .background(GalmeliaColors.cardBackground, shape = RoundedCornerShape(16.dp))
            .noRippleClickable {
                // While editing, a tap on the card does nothing, so it cannot trigger an action
                // alongside the delete icon. Outside edit mode, an archived map is restored
                // instead of opened. For example, a header with isArchived true sends
                // RestoreMyMap(myMapId), and one with false sends ChangeMyMap(myMapId).
                if (!isEditing) {
                    if (myMapHeader.isArchived) events(MyMapListScreenEvent.RestoreMyMap(myMapHeader.myMapId))
                    else events(MyMapListScreenEvent.ChangeMyMap(myMapHeader.myMapId))
                }
            }
    ) {
        // The 0.5 alpha is set on this Column only. Archived cards look faded, while the delete
        // icon, which sits outside this Column in the Box, stays at full opacity.
        Column(
            modifier = Modifier
                .alpha(if (myMapHeader.isArchived) 0.5f else 1f),
        ) {
            Box() {
                // When photo is null, the model falls back to the no-photo drawable. The same
                // drawable is the placeholder while a real photo loads, so the 160 dp area shows
                // an image in both cases. Crop fills the height and cuts off what overflows.
                AsyncImage(
                    model = myMapHeader.photo?.toModel() ?: R.drawable.route_no_photo,
                    contentDescription = null,
                    modifier = Modifier
                        .height(160.dp),
                    placeholder = painterResource(R.drawable.route_no_photo),
                    contentScale = ContentScale.Crop
                )
                // The badge sits in the top-left corner of the image Box. The padding before
                // background offsets the chip from the image edge, and the padding after
                // background adds inner space inside the 8 dp rounded chip.
                if (isActive) {
                    Text(
                        text = stringResource(TreespotTranslationsLibraryR.string.active),
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(8.dp)
                            .background(GalmeliaColors.tintedIcon, shape = RoundedCornerShape(8.dp))
                            .padding(horizontal = 8.dp, vertical = 0.dp),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = asapFamily,
                        color = GalmeliaColors.buttonText
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A fixed 56 dp height with at most two lines and an ellipsis gives every card the
                // same title height, whether the name is short or long.
                Text(
                    text = myMapHeader.name,
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .height(56.dp),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    fontSize = 18.sp,
                    fontFamily = asapFamily,
                    color = GalmeliaColors.primaryCardText,
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // SpaceAround spreads the three counters evenly across the full width. Each counter is
            // an icon above its number.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                Column(
                    modifier = Modifier,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_map_planner),
                        contentDescription = null,
                        modifier = Modifier
                            .size(22.dp),
                        colorFilter = ColorFilter.tint(color = GalmeliaColors.secondaryCardText)
                    )
                    // Counts are shown as plain integers through toString, with no grouping or
                    // plural forms, and are kept to one line.
                    Text(
                        text = myMapHeader.plannedRouteAmount.toString(),
                        modifier = Modifier
                            .padding(top = 4.dp),
                        fontWeight = FontWeight.Medium,
                        fontFamily = asapFamily,
                        color = GalmeliaColors.secondaryCardText,
                        maxLines = 1,
                        fontSize = 15.sp
                    )
                }
                Column(
                    modifier = Modifier,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_search_route),
                        contentDescription = null,
                        modifier = Modifier
                            .size(22.dp),
                        colorFilter = ColorFilter.tint(color = GalmeliaColors.secondaryCardText)
                    )
                    Text(
                        text = myMapHeader.communityRouteAmount.toString(),
                        modifier = Modifier
                            .padding(top = 4.dp),
                        fontWeight = FontWeight.Medium,
                        fontFamily = asapFamily,
                        color = GalmeliaColors.secondaryCardText,
                        maxLines = 1,
                        fontSize = 15.sp
                    )
                }
                Column(
                    modifier = Modifier,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_poi),
                        contentDescription = null,
                        modifier = Modifier
                            .size(22.dp),
                        colorFilter = ColorFilter.tint(color = GalmeliaColors.secondaryCardText)
                    )
                    Text(
                        text = myMapHeader.pointAmount.toString(),
                        modifier = Modifier
                            .padding(top = 4.dp),
                        fontWeight = FontWeight.Medium,
                        fontFamily = asapFamily,
                        color = GalmeliaColors.secondaryCardText,
                        maxLines = 1,
                        fontSize = 15.sp
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
        }
        // The icon is declared after the content Column, so it is drawn on top of the image at the
        // top-right corner.
        if (isEditing) {
            Image(
                painter = painterResource(R.drawable.ic_delete),
                contentDescription = null,
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.TopEnd)
                    .size(28.dp)
                    .clickable {
                        // The icon works in two stages. An active map is archived first, and only
                        // a map that is already archived is deleted. For example, tapping it on a
                        // header with isArchived true sends DeleteMyMap(myMapId), and with false
                        // sends ArchiveMyMap(myMapId). Its click handler sits on the icon itself,
                        // apart from the card's handler.
                        if (myMapHeader.isArchived) events(MyMapListScreenEvent.DeleteMyMap(myMapHeader.myMapId))
                        else events(MyMapListScreenEvent.ArchiveMyMap(myMapHeader.myMapId))
                    },
                colorFilter = ColorFilter.tint(GalmeliaColors.alert),
            )
        }
    }
}
