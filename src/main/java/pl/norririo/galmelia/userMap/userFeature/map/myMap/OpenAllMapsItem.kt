/*
 * Renders a tappable pill-shaped row for a lazy list that sends MyMapScreenEvent.OpenAllMaps
 * through the supplied event sink when tapped. It is laid out like the add-new-map row but with
 * the secondary button colours. It is built once with a base modifier and the sink, then called as
 * a composable with the item scope, which it does not use.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.norririo.galmelia.coreAndroid.R
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.views.noRippleClickable

internal class OpenAllMapsItem(
    private val modifier: Modifier,
    private val events: (MyMapScreenEvent) -> Unit
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The 4 dp horizontal padding comes before the background, so the 36 dp pill is inset on
        // both sides. The 18 dp corners round its ends fully.
        val modifier = modifier
            .padding(horizontal = 4.dp, vertical = 0.dp)
            .height(36.dp)
            .background(GalmeliaColors.secondaryButton, RoundedCornerShape(18.dp))

        Row(
            modifier = modifier.noRippleClickable(remember(events) { { events(MyMapScreenEvent.OpenAllMaps) } }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.all_f),
                modifier = Modifier.padding(start = 16.dp),
                color = GalmeliaColors.tintedIcon,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = asapFamily
            )
            // The chevron has no size modifier, so it takes the drawable's own size. The text and
            // the chevron share tintedIcon so they match.
            Icon(
                painter = painterResource(R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier.padding(start = 2.dp, end = 8.dp),
                tint = GalmeliaColors.tintedIcon
            )
        }
    }

}
