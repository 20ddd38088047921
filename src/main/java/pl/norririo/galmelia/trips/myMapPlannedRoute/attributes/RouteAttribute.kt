/*
 * Draws a small attribute tile with a tinted drawable icon above an optional one-line label, on a
 * rounded info-coloured background, plus a preview of it. The caller's modifier is applied before
 * the background, and the icon and text sizes come from the parameters.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.attributes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.norririo.galmelia.coreAndroid.R
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

/**
 * icon must be a drawable resource id, since it is passed to painterResource.
 */
@Composable
fun RoadAttribute(
    modifier: Modifier = Modifier,
    attribute: String?,
    width: Dp = 58.dp,
    height: Dp = 32.dp,
    textSize: TextUnit = 14.sp,
    icon: Int
) {
    // The caller's modifier comes first, so a height set there constrains width. The
    // background fills the final bounds.
    Column(
        modifier = modifier
            .background(
                color = GalmeliaColors.infoDisplayBackground,
                shape = RoundedCornerShape(4.dp)
            )
            .height(width)
        ,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center

    ) {
        // The icon is a square sized by the height parameter (32.dp by default). It is tinted with
        // the secondary text colour so it matches the label.
        Image(
            painter = painterResource(id = icon),
            contentDescription = "attribute icon",
            modifier = Modifier
                .size(height)
            ,
            colorFilter = ColorFilter.tint(GalmeliaColors.secondaryText)
        )
        // When attribute is null, only the icon is drawn. An empty string still adds a Text.
        attribute?.let {
            // lineHeight is two sp above the font size, so the default 14.sp gives 16.sp. maxLines
            // = 1 keeps a long label to a single line.
            Text(
                text = it,
                color = GalmeliaColors.secondaryText,
                fontSize = textSize,
                fontWeight = FontWeight.Medium,
                fontFamily = asapFamily,
                lineHeight = (textSize.value + 2).sp,
                maxLines = 1
            )
        }

    }
}

/**
 * The preview sets a 58.dp height and a minimum width of 75.dp through the modifier, with a
 * distance icon and the label "100m".
 */
@Preview
@Composable
fun RoadAttributePreview() {
    RoadAttribute(
        modifier = Modifier
            .height(58.dp)
            .widthIn(min = 75.dp),
        attribute = "100m",
        icon = R.drawable.ic_map_distance
    )
}
