/*
 * Draws one stop of a planned route as a row: a filled circle holding a letter taken from the
 * stop's position, then the stop's text beside it. The zero-based index is turned into that letter
 * by a private helper, and a preview renders one stop inside the app theme.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.plannedPoints

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.galmelia.coreCompose.theme.asapFamily

@Composable
fun PlannedPoint(
    modifier: Modifier,
    index: Int,
    text: String
) {
    // The caller's modifier gets 4dp of vertical padding here, so stacked rows keep a small gap
    // even without spacers.
    Row(
        modifier = modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        // Circle hosting a letter.
        // Starts with 'A'. Generates a letter based on alphabetical order given an Index.
        Text(
            text = getLetterForIndex(index),
            modifier = Modifier
                .size(36.dp)
                .background(GalmeliaColors.primary, CircleShape)
                .padding(6.dp),
            color = GalmeliaColors.navigationBarText,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = asapFamily,
            textAlign = TextAlign.Center,
            maxLines = 1
        )

        // Waypoint text.
        Text(
            text = text, modifier = Modifier.padding(start = 12.dp),
            fontWeight = FontWeight.Normal,
            fontFamily = asapFamily
        )
    }
}

// Starts with 'A'. Generates a letter based on alphabetical order give an Index
private fun getLetterForIndex(index: Int): String {
    val firstLetter = 'A'.code
    // The index is added to the character code of 'A', so index 0 gives "A" and index 1 gives 66,
    // which is "B"; indices 0 to 25 cover "A" through "Z".
    return (firstLetter + index).toChar().toString()
}

/**
 * Index 1 makes this preview show the letter "B".
 */
@Preview(uiMode = UI_MODE_NIGHT_NO)
@Composable
fun PlannedPointPreview() {
    GalmeliaTheme {
        PlannedPoint(
            modifier = Modifier,
            index = 1,
            text = "text"
        )
    }
}
