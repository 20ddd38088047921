/*
 * Draws the backdrop revealed behind a swipe-to-dismiss list row: a colored strip with a delete
 * action at the start edge and a show/hide action at the end edge. The swipe state sets the strip
 * color, and the hidden flag picks the end action's icon and label.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import pl.norririo.galmelia.coreAndroid.R
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

@Composable
fun DismissBackground(dismissState: SwipeToDismissBoxState, hidden: Boolean) {
    // The color follows dismissDirection, so it changes as soon as a drag starts. Settled gives a
    // transparent strip, so no color shows at rest.
    val color = when (dismissState.dismissDirection) {
        SwipeToDismissBoxValue.StartToEnd -> GalmeliaColors.alert
        SwipeToDismissBoxValue.EndToStart -> GalmeliaColors.buttonBackground
        SwipeToDismissBoxValue.Settled -> Color.Transparent
    }

    // The first padding comes before background, so the colored strip is inset 28dp from the top
    // and 22dp from the bottom. The second padding only moves the content in from the sides.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 28.dp, bottom = 22.dp)
            .background(color = color)
            .padding(start = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(id = R.drawable.ic_delete),
            contentDescription = null,
            tint = GalmeliaColors.onPrimary,
        )
        Text(
            modifier = Modifier.padding(start = 4.dp),
            text = stringResource(id = R.string.delete),
            color = GalmeliaColors.onPrimary,
            fontSize = 14.sp,
            fontFamily = asapFamily,
            fontWeight = FontWeight.Medium,
            maxLines = 1
        )
        // The weighted spacer takes all leftover width, which pushes the delete pair to the start
        // and the visibility pair to the end.
        Spacer(Modifier.weight(1f))
        // If hidden is true, the invisible icon and hide label are used; otherwise the visible
        // icon and show label are used. Both action pairs are drawn for either swipe direction.
        val resource = if (hidden) R.drawable.ic_invisible else R.drawable.ic_visible
        val text = if (hidden) R.string.hide else R.string.show
        Icon(painter = painterResource(resource), contentDescription = "Archive", tint = GalmeliaColors.onPrimary)
        Text(
            modifier = Modifier.padding(start = 4.dp),
            text = stringResource(id = text),
            color = GalmeliaColors.onPrimary,
            fontSize = 14.sp,
            fontFamily = asapFamily,
            fontWeight = FontWeight.Medium,
            maxLines = 1
        )
    }
}
