/*
 * Draws one card for a map header, 200dp wide, and reports a tap by passing the header's map id to
 * a callback. Opacity depends on the isSelected and isActive flags. The card stacks a fixed
 * placeholder picture, with an "active" badge on top when isActive is true, then the map name,
 * then a row of three counts from the header: planned routes, community routes and points. The
 * card holds no state of its own, so the caller must pass new flags to change how it looks.
 */
package pl.norririo.galmelia.userAccount.userProfile.myMapsModel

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
import androidx.compose.foundation.layout.width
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

import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.header.MyMapHeader
import pl.norririo.galmelia.shared.MyMapId
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.views.noRippleClickable

/**
 * The caller owns selection and activity; this function only reads them. isActive drives both the
 * badge and full opacity, while isSelected only restores full opacity. selectMap is called only
 * when myMapHeader.myMapId is not null, so a header without an id gives a card that ignores taps.
 */
@Composable
fun MyMapListRow(
    myMapHeader: MyMapHeader,
    isActive: Boolean,
    isSelected: Boolean,
    selectMap: (MyMapId) -> Unit
) {

    // Modifier order matters here. The 8dp padding comes before shadow and background, so it stays
    // outside the card as a margin. Of the 200dp width, the visible card is 184dp wide. Shadow and
    // background use the same 16dp rounded shape, so the shadow follows the card's corners.
    Box(
        modifier = Modifier
            .width(200.dp)
            .padding(8.dp)
            .shadow(elevation = 3.dp, shape = RoundedCornerShape(16.dp))
            .background(GalmeliaColors.cardBackground, RoundedCornerShape(16.dp))
            .noRippleClickable { myMapHeader.myMapId?.let(selectMap) }
    ) {

        // Maps that are neither selected nor active are shown dimmed
        Column(
            modifier = Modifier
                .alpha(if (isSelected || isActive) 1.0f else 0.5f)
        ) {
            // The Box lets the badge sit over the top-left corner of the picture instead of below
            // it.
            Box {

                // This is the same placeholder drawable for every header; the shown code reads no
                // image from myMapHeader. The height is fixed at 160dp and Crop fills that height.
                // The image has no content description, so accessibility services treat it as
                // decorative.
                Image(
                    painter = painterResource(id = R.drawable.route_no_photo),
                    contentScale = ContentScale.Crop,
                    contentDescription = null,
                    modifier = Modifier
                        .height(160.dp)
                )


                // A map that is selected but not active gets full opacity but no badge.
                if (isActive) {

                    // The first 8dp padding moves the badge away from the picture's corner. The
                    // background is drawn after it, and then the horizontal padding adds space
                    // inside the coloured pill. If the two paddings swapped places, the tinted
                    // shape would cover the offset area and the text would touch its edges.
                    Text(
                        text = stringResource(pl.norririo.library.treespotTranslationsLibrary.R.string.active),
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(8.dp)
                            .background(
                                color = GalmeliaColors.tintedIcon,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(horizontal = 8.dp, vertical = 0.dp),
                        color = GalmeliaColors.buttonText,
                        fontFamily = asapFamily,
                        fontWeight = FontWeight.Medium,
                        fontSize = 13.sp,
                    )

                }

            }

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The fixed 56dp height reserves room for two lines at 18sp. That keeps cards the
                // same height whether the name takes one line or two. Longer names are cut with an
                // ellipsis after the second line.
                Text(
                    text = myMapHeader.name,
                    color = GalmeliaColors.primaryCardText,
                    fontFamily = asapFamily,
                    fontWeight = FontWeight.Bold,
                    fontSize = 18.sp,
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 0.dp)
                        .height(56.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

            }

            Spacer(modifier = Modifier.height(4.dp))

            // SpaceAround with fillMaxWidth spreads the three count columns evenly across the
            // card. This holds whatever digits each column shows.
            Row(
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 0.dp),
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_map_planner),
                        contentDescription = null,
                        modifier = Modifier
                            .size(22.dp),
                        colorFilter = ColorFilter.tint(GalmeliaColors.secondaryCardText)
                    )

                    // Counts are shown as plain toString output, with no grouping or abbreviation.
                    // Large values rely on maxLines = 1 and the column width to fit.
                    Text(
                        text = myMapHeader.plannedRouteAmount.toString(),
                        color = GalmeliaColors.secondaryCardText,
                        fontFamily = asapFamily,
                        fontWeight = FontWeight.Medium,
                        fontSize = 15.sp,
                        modifier = Modifier
                            .padding(top = 4.dp),
                        maxLines = 1
                    )
                }

                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_search_route),
                        contentDescription = null,
                        modifier = Modifier
                            .size(22.dp),
                        colorFilter = ColorFilter.tint(GalmeliaColors.secondaryCardText)
                    )

                    Text(
                        text = myMapHeader.communityRouteAmount.toString(),
                        color = GalmeliaColors.secondaryCardText,
                        fontFamily = asapFamily,
                        fontWeight = FontWeight.Medium,
                        fontSize = 15.sp,
                        modifier = Modifier
                            .padding(top = 4.dp),
                        maxLines = 1
                    )
                }

                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_poi),
                        contentDescription = null,
                        modifier = Modifier
                            .size(22.dp),
                        colorFilter = ColorFilter.tint(GalmeliaColors.secondaryCardText)
                    )

                    Text(
                        text = myMapHeader.pointAmount.toString(),
                        color = GalmeliaColors.secondaryCardText,
                        fontFamily = asapFamily,
                        fontWeight = FontWeight.Medium,
                        fontSize = 15.sp,
                        modifier = Modifier
                            .padding(top = 4.dp),
                        maxLines = 1
                    )
                }
            }

            // This bottom gap stays inside the dimmed Column, so it is part of the card's rounded
            // background.
            Spacer(modifier = Modifier.height(12.dp))


        }


    }
}
