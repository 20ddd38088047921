/*
 * Shows a route's distance, duration, elevation gain and elevation loss as one horizontal row of
 * four cells, and includes a preview with sample values. Each value is turned into a string first.
 * Each string then goes to RoadAttribute along with the shared width, height and text size and its
 * own icon.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.attributes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import pl.norririo.library.route.RouteAttributes
import pl.norririo.library.units.distance.meters
import pl.norririo.library.units.duration.toMultiplatformDuration
import pl.norririo.library.units.duration.extensions.toStringMinute
import pl.norririo.galmelia.coreAndroid.R

@Composable
fun RouteAttributeRow(
    modifier: Modifier = Modifier,
    attributesDTO: RouteAttributes,
    width: Dp = 58.dp,
    height: Dp = 32.dp,
    textSize: TextUnit = 14.sp
) {
    // Distance is non-null, so it is always formatted. The other three values are nullable, and
    // their safe calls give a null string when the value is absent. That null is passed on to
    // RoadAttribute unchanged.
    val distance = attributesDTO.distance.toStringKmMetres()
    val duration = attributesDTO.duration?.toStringMinute()
    val elevationGain = attributesDTO.elevationGain?.toStringKmMetres()
    val elevationLoss = attributesDTO.elevationLoss?.toStringKmMetres()

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each of the four cells has weight 1f, so they split equally the row width left after the
        // three 4 dp spacers. For example, a 364 dp row leaves 352 dp, which gives each cell 88
        // dp.
        RoadAttribute(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            attribute = distance,
            width = width,
            height = height,
            textSize = textSize,
            icon = R.drawable.ic_map_distance
        )
        // This is a fixed 4 dp gap that is not weighted, so it keeps its size however wide the row
        // is.
        Spacer(modifier = Modifier.width(4.dp))
        RoadAttribute(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            attribute = duration,
            width = width,
            height = height,
            textSize = textSize,
            icon = R.drawable.ic_duration
        )
        Spacer(modifier = Modifier.width(4.dp))
        RoadAttribute(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            attribute = elevationGain,
            width = width,
            height = height,
            textSize = textSize,
            icon = R.drawable.ic_elevation_up
        )
        Spacer(modifier = Modifier.width(4.dp))
        RoadAttribute(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            attribute = elevationLoss,
            width = width,
            height = height,
            textSize = textSize,
            icon = R.drawable.ic_elevation_down
        )
    }
}

@Preview
@Composable
fun RouteAttributeRowPreview() {
    // The preview fixes the height at 90 dp. It passes 10 meters for distance and for both
    // elevation values, and passes ten minutes converted to the library's duration type.
    RouteAttributeRow(
        modifier = Modifier.height(90.dp),
        attributesDTO = RouteAttributes(
            10.meters,
            10.toDuration(DurationUnit.MINUTES).toMultiplatformDuration(),
            10.meters,
            10.meters
        )
    )
}
