/*
 * Shows a map's name and optional description in a padded, left-aligned column. An empty name
 * becomes a bordered grey placeholder that sends MyMapScreenEvent.EditMap through events when
 * tapped; otherwise the name is shown in up to two lines, ellipsized past that.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import pl.norririo.galmelia.coreAndroid.R
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

@Composable
fun MyMapDescriptionSection(
    modifier: Modifier,
    horizontalPadding: Dp,
    name: String,
    description: String?,
    events: (MyMapScreenEvent) -> Unit
) {
    // The column builds its own Modifier; the caller's modifier is applied only to the placeholder
    // text, so it has no effect once a name exists.
    Column(
        modifier = Modifier
            .padding(start = horizontalPadding, end = horizontalPadding)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only an exactly empty name shows the placeholder; a name made of spaces goes to the else
        // branch and is shown as it is.
        if (name.isEmpty()) {
            // Because clickable follows padding in the chain, the tappable area is the text inside
            // the 8dp and 24dp padding, not the padded border area around it.
            Text(
                modifier = modifier
                    .border(
                        width = 1.dp,
                        color = GalmeliaColors.disabled.copy(alpha = 0.3f),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(start = 8.dp, top = 8.dp, end = 24.dp, bottom = 8.dp)
                    .clickable { events(MyMapScreenEvent.EditMap) },
                text = stringResource(R.string.name_your_map),
                color = GalmeliaColors.disabled,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = asapFamily,
            )
        } else {
            Text(
                text = name,
                color = GalmeliaColors.primaryText,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = asapFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }

        // Null, empty and whitespace-only descriptions show nothing, not even the spacer below.
        if (description != null && description.isNotBlank()) {
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = description,
                color = GalmeliaColors.secondaryText,
                fontSize = 13.sp,
                fontWeight = FontWeight.Light,
                fontFamily = asapFamily,
                lineHeight = 19.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // The 4dp spacer sits under the description only, adding bottom space just when a
            // description is shown.
            Spacer(modifier = Modifier.size(4.dp))
        }
    }
}
