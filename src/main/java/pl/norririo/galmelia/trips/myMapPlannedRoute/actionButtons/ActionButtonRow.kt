/*
 * Draws a horizontal strip of four action buttons for the planned-route detail screen: share,
 * edit, download and move. Each click is turned into a RouteDetailScreenEvent and handed to the
 * caller's events callback, so the row keeps no state and leaves all handling to the screen.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.actionButtons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.compose.views.ActionButton
import pl.norririo.galmelia.trips.myMapPlannedRoute.RouteDetailScreenEvent

@Composable
fun ActionButtonRow(
    modifier: Modifier,
    events: (RouteDetailScreenEvent) -> Unit,
) {

    // The caller's modifier comes first, so the 4dp horizontal padding is added inside whatever
    // size or position the caller sets.
    Row(
        modifier = modifier.padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {


        // Giving each of the four buttons weight 1f splits the row width into equal quarters. The
        // clickable modifier makes the whole button area send its event.
        ActionButton(
            Modifier
                .weight(1f)
                .clickable { events(RouteDetailScreenEvent.ShareClick) },
            stringResource(id = R.string.share_www),
            R.drawable.ic_share
        )
        ActionButton(
            Modifier
                .weight(1f)
                .clickable { events(RouteDetailScreenEvent.EditClick) },
            stringResource(id = pl.norririo.library.treespotTranslationsLibrary.R.string.edit),
            R.drawable.ic_edit
        )
        ActionButton(
            Modifier
                .weight(1f)
                .clickable { events(RouteDetailScreenEvent.DownloadClick) },
            stringResource(id = pl.norririo.library.translationsLibrary.R.string.download),
            R.drawable.ic_import_file
        )
        ActionButton(
            Modifier
                .weight(1f)
                .clickable { events(RouteDetailScreenEvent.MoveClick) },
            stringResource(id = R.string.move),
            R.drawable.ic_map_move_to
        )

    }

}

@Composable
@Preview
fun ActionButtonRowPreview() {
    // The preview passes an empty lambda as events, so clicking in the preview does nothing.
    ActionButtonRow(modifier = Modifier.fillMaxWidth(),{})
}
