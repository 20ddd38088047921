/*
 * Shows four route actions for a point as option rows separated by dividers. A tap on a row only
 * passes the matching NavigateMyPointEvent to the events callback, and the caller decides what
 * happens next.
 */
package pl.norririo.galmelia.userMap.myPointDetail.navigateDialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.compose.views.SeparatorView
import pl.galmelia.coreCompose.views.noRippleClickable

/**
 * The caller's modifier gets 16 dp of padding on every side, which insets all rows from the
 * container edge.
 */
@Composable
internal fun NavigateMyPointScreen(
    modifier: Modifier,
    events: (NavigateMyPointEvent) -> Unit
) =
    Column(modifier = modifier.padding(16.dp)) {

        // Each row's click lambda sends one fixed event object, so the order of the rows here sets
        // the order of the actions on screen.
        NavigateMyPointOption(modifier = Modifier.noRippleClickable(onClick = {
            events.invoke(NavigateMyPointEvent.NavigateToBeginning)
        }), icon = R.drawable.ic_navigate_start, text = R.string.set_as_beginning_of_route)

        SeparatorView(Modifier.padding(vertical = 16.dp))

        NavigateMyPointOption(modifier = Modifier.noRippleClickable(onClick = {
            events.invoke(NavigateMyPointEvent.AddPointBetween)
        }), icon = R.drawable.ic_navigate_through, text = R.string.add_mid_point)

        SeparatorView(Modifier.padding(vertical = 16.dp))

        NavigateMyPointOption(modifier = Modifier.noRippleClickable(onClick = {
            events.invoke(NavigateMyPointEvent.NavigateToTheEnd)
        }), icon = R.drawable.ic_navigate_end, text = R.string.set_as_end_of_route)

        SeparatorView(Modifier.padding(vertical = 16.dp))

        // No separator follows this last row, so the four options have three dividers, each only
        // between two rows.
        NavigateMyPointOption(modifier = Modifier.noRippleClickable(onClick = {
            events.invoke(NavigateMyPointEvent.NavigateByGoogleMaps)
        }), icon = R.drawable.ic_navigate_google, text = R.string.navigate_by_google_maps)
    }
