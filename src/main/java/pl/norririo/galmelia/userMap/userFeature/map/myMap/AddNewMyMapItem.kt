/*
 * Renders a tappable pill-shaped row for a lazy list that sends MyMapScreenEvent.AddNewMyMap
 * through the supplied event sink when tapped. The class is built once with a base modifier and
 * the sink, then called as a composable with the item scope. The scope is not used, so the row
 * lays out the same wherever the list places it.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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

internal class AddNewMyMapItem(
    private val modifier: Modifier,
    private val events: (MyMapScreenEvent) -> Unit
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The caller's modifier is extended, not replaced. Padding comes before height and
        // background, so the background is drawn 4 dp inside each side. The 18 dp corner radius is
        // half the 36 dp height, which gives fully round ends.
        val modifier = modifier
            .padding(horizontal = 4.dp, vertical = 0.dp)
            .height(36.dp)
            .background(GalmeliaColors.buttonBackground, RoundedCornerShape(18.dp))

        // The click lambda is remembered with events as its key, so a new lambda is created only
        // when the sink changes. Taps show no ripple.
        Row(
            modifier = modifier.noRippleClickable(remember(events) { { events(MyMapScreenEvent.AddNewMyMap) } }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.add_new_my_map),
                modifier = Modifier.padding(start = 16.dp),
                color = GalmeliaColors.buttonText,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = asapFamily
            )
            // A null contentDescription makes the plus icon decorative, so accessibility services
            // read only the label.
            Icon(
                painter = painterResource(R.drawable.ic_plus),
                contentDescription = null,
                modifier = Modifier.padding(start = 6.dp, end = 8.dp).size(20.dp),
                tint = GalmeliaColors.buttonText
            )
        }
    }

}
