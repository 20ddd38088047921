/*
 * Draws the row that switches the archived maps on and off, placed between two separator lines in
 * a lazy grid. It reads state.showArchivedMaps to pick the eye icon. A tap on that icon sends
 * whichever of ShowArchivedMaps or HideArchivedMaps is the opposite of the current flag. The row
 * never changes the flag itself; it only shows what it is next given.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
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
import pl.norririo.galmelia.coreAndroid.compose.views.SeparatorView
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.views.noRippleClickable

@Composable
internal fun LazyGridItemScope.MyMapListArchivedItem(
    state: MyMapListViewState,
    events: (MyMapListScreenEvent) -> Unit
) {
    // The lambda captures state, so state is part of the remember key. Without it, a remembered
    // closure would keep reading an old showArchivedMaps and could keep sending the same event.
    val onToggleArchived = remember(state, events) {
        {
            if (state.showArchivedMaps) {
                events(MyMapListScreenEvent.HideArchivedMaps)
            } else {
                events(MyMapListScreenEvent.ShowArchivedMaps)
            }
        }
    }
    Row(
        modifier = Modifier.padding(vertical = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both separators take weight 1f, so they split the width left after the icons and text
        // equally. This keeps the label group centred, with lines on each side.
        SeparatorView(modifier = Modifier.weight(1f).padding(start = 12.dp, end = 8.dp))
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(id = R.drawable.ic_delete),
            contentDescription = null,
            tint = GalmeliaColors.tintedIcon
        )
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = stringResource(R.string.deleted_maps),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = asapFamily,
            color = GalmeliaColors.tintedIcon
        )
        // The eye shows the current mode: ic_visible while archived maps are shown, ic_invisible
        // while they are hidden.
        val iconRes = if (state.showArchivedMaps) {
            R.drawable.ic_visible
        } else {
            R.drawable.ic_invisible
        }
        // Only this icon reacts to taps. Because size comes before padding and noRippleClickable
        // comes last, the 32dp box loses 8dp on its start side. The tappable and drawn area is
        // therefore 24dp wide by 32dp tall.
        Icon(
            modifier = Modifier.size(32.dp).padding(start = 8.dp).noRippleClickable(onToggleArchived),
            painter = painterResource(id = iconRes),
            contentDescription = null,
            tint = GalmeliaColors.tintedIcon
        )
        // This separator mirrors the first one, with the start and end padding swapped, so the
        // spacing on both sides matches.
        SeparatorView(modifier = Modifier.weight(1f).padding(start = 8.dp, end = 12.dp))
    }
}
