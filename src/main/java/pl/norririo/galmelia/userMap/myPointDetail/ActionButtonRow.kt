/*
 * Lays out four ActionButtons in one row, each taking an equal share of its width. Each button's
 * tap sends one fixed MyMapPointScreenEvent, and the caller decides what follows. The labels are
 * string resources, and the edit label comes from a separate translations library.
 */
package pl.norririo.galmelia.userMap.myPointDetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.compose.views.ActionButton

/** The place's share, edit, navigate and move buttons; they only report taps through `events`. */
@Composable
internal fun ActionButtonRow(
    modifier: Modifier,
    events: (MyMapPointScreenEvent) -> Unit,
) {
    // The 4 dp horizontal padding is added to the caller's modifier, so the caller supplies size
    // and placement.
    Row(
        modifier = modifier.padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Equal weights split the row evenly: with 400 dp of width less the 8 dp of padding, each
        // of the four buttons gets 98 dp.
        ActionButton(
            Modifier.weight(1f).clickable { events(MyMapPointScreenEvent.ShareClick) },
            stringResource(id = R.string.share_www),
            R.drawable.ic_share
        )
        // The label comes from the treespot translations library, not the core module's resources
        // used by the other buttons.
        ActionButton(
            Modifier.weight(1f).clickable { events(MyMapPointScreenEvent.EditClick) },
            stringResource(id = pl.norririo.library.treespotTranslationsLibrary.R.string.edit),
            R.drawable.ic_edit
        )
        ActionButton(
            Modifier.weight(1f).clickable { events(MyMapPointScreenEvent.NavigateClick) },
            stringResource(id = R.string.navigate_to_place),
            R.drawable.ic_navigate
        )
        ActionButton(
            Modifier.weight(1f).clickable { events(MyMapPointScreenEvent.MoveClick) },
            stringResource(id = R.string.move),
            R.drawable.ic_map_move_to
        )
    }
}
