/*
 * Draws the dashed, rounded "add new map" tile for a lazy grid, with a plus icon above a caption.
 * A tap sends MyMapListScreenEvent.AddNewMap through the events callback supplied by the caller,
 * so this tile holds no state of its own.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.compose.views.dashedBorder
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.views.noRippleClickable

@Composable
internal fun LazyGridItemScope.AddNewMapItem(
    events: (MyMapListScreenEvent) -> Unit
) {
    // Keying remember on events keeps the same click lambda across recompositions until the caller
    // passes a different callback, so noRippleClickable is not handed a new function each time.
    val onAddNewMap = remember(events) {
        { events(MyMapListScreenEvent.AddNewMap) }
    }
    // Modifier order matters: padding comes first, so the clip, the dashed border and the click
    // target all sit inside the 8dp margin. For example, the fixed 310dp height leaves 310 − 2×8 =
    // 294dp of bordered, tappable area. Clipping before the border keeps content within the same
    // 16dp corners that the border draws.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(310.dp)
            .padding(8.dp)
            .clip(RoundedCornerShape(16.dp))
            .dashedBorder(
                color = GalmeliaColors.separator,
                shape = RoundedCornerShape(16.dp),
                strokeWidth = 2.dp,
            )
            .noRippleClickable(onAddNewMap),
        contentAlignment = Alignment.Center
    ){
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon and caption share primaryCardText as their colour, and Arrangement.Top
            // stacks them with no gap between them.
            Icon(
                modifier = Modifier.size(36.dp),
                painter = painterResource(id = R.drawable.ic_plus),
                contentDescription = stringResource(R.string.add),
                tint = GalmeliaColors.primaryCardText
            )
            Text(
                text = stringResource(R.string.add_new_my_map),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = asapFamily,
                color = GalmeliaColors.primaryCardText
            )
        }
    }
}
