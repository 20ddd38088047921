/*
 * Renders a vertical list of three labeled switches for narrowing a search: recommended routes,
 * loops only and official trails. The caller holds all state, passing in each switch's checked
 * flag and a callback that receives the new value on toggle. Text and icon colors default to the
 * theme but can be overridden.
 */
package pl.norririo.galmelia.userMap.search.requestModifier.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pl.norririo.galmelia.userMap.R
import pl.galmelia.coreCompose.theme.GalmeliaColors

/**
 * A switch only changes its shown state when the caller passes an updated flag back in after its
 * callback runs.
 */
@Composable
fun FilterSwitches(
    modifier: Modifier = Modifier,
    onLoopCheckboxClick: (checked: Boolean) -> Unit,
    onGalmeliaRecommendsCheckboxClick: (checked: Boolean) -> Unit,
    onOfficialTrailCheckboxClick: (checked: Boolean) -> Unit,
    loopChecked: Boolean,
    galmeliaRecommendsChecked: Boolean,
    officialTrailChecked: Boolean,
    primaryTextColor: Color = GalmeliaColors.primaryText,
    tintedIconColor: Color = GalmeliaColors.tintedIcon,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HeaderWithSwitch(
            modifier = Modifier.fillMaxWidth(),
            iconRes = R.drawable.ic_recommended,
            textRes = pl.norririo.library.translationsLibrary.R.string.recommended1,
            checked = galmeliaRecommendsChecked,
            onCheckedChange = remember(onGalmeliaRecommendsCheckboxClick) { { checked: Boolean ->
                onGalmeliaRecommendsCheckboxClick(checked)
            } },
            textColor = primaryTextColor,
            iconTint = tintedIconColor
        )
        // Spacers keep a fixed 16 dp gap between the rows.
        Spacer(modifier = Modifier.height(16.dp))
        // The rows appear as recommended, loops, official trail, which is not the order of the
        // parameters.
        HeaderWithSwitch(
            modifier = Modifier.fillMaxWidth(),
            iconRes = R.drawable.ic_loop,
            textRes = pl.norririo.galmelia.coreAndroid.R.string.only_loops,
            checked = loopChecked,
            onCheckedChange = remember(onLoopCheckboxClick) { { checked: Boolean ->
                onLoopCheckboxClick(checked)
            } },
            textColor = primaryTextColor,
            iconTint = tintedIconColor,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // This row follows the same remember-wrapped callback pattern as the other two rows.
        HeaderWithSwitch(
            modifier = Modifier.fillMaxWidth(),
            iconRes = R.drawable.ic_official_route,
            textRes = pl.norririo.galmelia.coreAndroid.R.string.official_trail,
            checked = officialTrailChecked,
            onCheckedChange = remember(onOfficialTrailCheckboxClick) { { checked: Boolean ->
                onOfficialTrailCheckboxClick(checked)
            } },
            textColor = primaryTextColor,
            iconTint = tintedIconColor,
        )
    }
}
