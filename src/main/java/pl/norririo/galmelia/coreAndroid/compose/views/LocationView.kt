/*
 * Draws a small vertical block for a distance. A 24 dp distance icon, tinted in the secondary text
 * colour, sits centred above the distance written as kilometres and metres in 12 sp Asap text.
 */
package pl.norririo.galmelia.coreAndroid.compose.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import pl.norririo.library.units.distance.Distance
import pl.norririo.galmelia.coreAndroid.R
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

@Composable
fun LocationView(
    modifier: Modifier,
    distance: Distance,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_distance),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(GalmeliaColors.secondaryText),
        )
        // The label's format and units come from the library call Distance.toStringKmMetres, not
        // from this view.
        val text = distance.toStringKmMetres()

        Text(
            text = text,
            modifier = Modifier,
            color = GalmeliaColors.secondaryCardText,
            fontSize = 12.sp,
            fontFamily = asapFamily,
            fontWeight = FontWeight.Normal,
        )
    }
}
