/*
 * Shows a distance as a centred column: a 24 dp distance icon above the distance text, both in the
 * secondaryCardText theme colour. It differs from HorizontalLocationView only in the vertical
 * stacking and an icon that is 4 dp larger. The text format is left to Distance.toStringKmMetres.
 */
package pl.galmelia.coreCompose.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import syvetec.corecompose.generated.resources.Res
import syvetec.corecompose.generated.resources.ic_distance
import org.jetbrains.compose.resources.painterResource
import pl.norririo.library.units.distance.Distance
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

@Composable
fun LocationView(modifier: Modifier, distance: Distance) {
    // Centres the icon and the text horizontally, since their widths usually differ.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            modifier = Modifier.size(24.dp),
            painter = painterResource(Res.drawable.ic_distance),
            contentDescription = null,
            colorFilter = ColorFilter.tint(GalmeliaColors.secondaryCardText)
        )
        // Styled the same as the text in HorizontalLocationView, so changes here usually need
        // mirroring there.
        Text(
            text = distance.toStringKmMetres(),
            modifier = Modifier,
            color = GalmeliaColors.secondaryCardText,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = asapFamily
        )
    }
}
