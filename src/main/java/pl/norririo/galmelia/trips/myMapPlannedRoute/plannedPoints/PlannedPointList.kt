/*
 * Stacks planned route stops in a column, in list order. Each stop gets its position as its index,
 * so the letters run "A", "B", "C" and so on, with a fixed gap between neighbouring stops.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.plannedPoints

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import pl.galmelia.coreCompose.theme.GalmeliaTheme

@Composable
fun PlannedPointList(
    modifier: Modifier,
    points: List<String>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier goes to each row and each spacer, not to the Column itself.
        points.forEachIndexed { index, point ->
            PlannedPoint(modifier, index, point)

            // A spacer is added only between stops, not after the last one; an empty list draws
            // nothing.
            if (index!=points.lastIndex)
            Spacer(
                modifier = modifier.height(24.dp)
            )
        }
    }
}

@Preview(uiMode = UI_MODE_NIGHT_NO)
@Composable
fun PlannedPointListPreview() {
    GalmeliaTheme {
        // Three points show as "A", "B" and "C", with two 24dp spacers between them.
        PlannedPointList(
            modifier = Modifier.fillMaxWidth(),
            points = listOf("text1", "text2", "text3")
        )
    }
}
