/*
 * Draws a titled two-thumb slider for picking a route length range from 0 to 100 km, with labels
 * underneath that show the current bounds. The slider is controlled: the caller holds the range,
 * passes it in as sliderPosition, and gets each drag through onValueChange unchanged. The labels
 * read that same range, so they only move once the caller updates its state.
 */
package pl.norririo.galmelia.userMap.search.requestModifier.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SliderDefaults
import androidx.compose.material.RangeSlider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.util.Locale

import kotlin.ranges.ClosedFloatingPointRange

import pl.norririo.galmelia.coreAndroid.R
import pl.galmelia.coreCompose.theme.GalmeliaColors

/**
 * The opt-in is needed because RangeSlider in Compose Material is marked ExperimentalMaterialApi.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun RouteLengthSlider(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    fontSize: TextUnit = 24.sp,
    fontWeight: FontWeight = FontWeight.W500,
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    sliderPosition: ClosedFloatingPointRange<Float>,
    color: Color = GalmeliaColors.primaryText
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = stringResource(titleRes),
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // No steps are set, so the bounds arrive as any float in 0..100 and the labels below cut
        // them to whole numbers.
        RangeSlider(
            value = sliderPosition,
            onValueChange = { onValueChange(it) },
            modifier = Modifier
                .padding(horizontal = 10.dp),
            valueRange = 0f..100f,
            colors = SliderDefaults.colors(
                thumbColor = GalmeliaColors.tintedIcon,
                activeTrackColor = GalmeliaColors.tintedIcon,
                inactiveTrackColor = GalmeliaColors.separator,
            )
        )

        Spacer(modifier = Modifier.height(12.dp))
        // Both labels have weight 1f, so each gets half the row: the lower bound sits at the start
        // and the upper bound at the end.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
        ) {
            // toInt truncates, so a start of 0.9 shows as 0 km.
            Text(
                text = stringResource(R.string.from_alt) + " ${sliderPosition.start.toInt()} km",
                modifier = Modifier.weight(1f),
                color = color,
                textAlign = TextAlign.Start
            )
            // Numeric upper label, for example 42.6 becomes 42 km.
            val checked =
                stringResource(R.string.to) + " ${sliderPosition.endInclusive.toInt()} km"
            // The first character of the any string is lowercased with Locale.ROOT so the phrase
            // reads on from the to text.
            val any = stringResource(R.string.to) + " " + stringResource(R.string.any).replaceFirstChar {
                it.lowercase(Locale.ROOT)
            }
            // Only an upper bound of exactly 100 shows the any text, because 99.9 truncates to 99
            // and still shows a number.
            Text(
                text = if (sliderPosition.endInclusive.toInt() == 100) any else checked,
                modifier = Modifier
                    .weight(1f),
                color = color,
                textAlign = TextAlign.End,
            )
        }
    }

}
