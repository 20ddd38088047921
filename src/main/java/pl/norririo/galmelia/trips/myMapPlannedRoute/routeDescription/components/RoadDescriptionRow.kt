/*
 * Draws one legend row for a road surface: a small colored dot with a gray outline, the surface
 * name, then its share as a percentage, all centered vertically in a row.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RoadDescriptionRow(
    modifier: Modifier,
    surfaceType: String,
    percentValue: String,
    color: Color
) {

    // Both texts share this one style, so the name and the percentage render at the same size,
    // medium weight and line height.
    val spannableStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight(500),
        lineHeight = 17.sp
    )

    Row (
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,

    ) {
        // Clipping comes before the background so the fill is round, and the border uses the same
        // CircleShape to outline it.
        Box(
            modifier = Modifier
                .size(12.dp)
                .clip(CircleShape)
                .background(color)
                .border(1.dp, Color.Gray, CircleShape)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = surfaceType, style = spannableStyle)
        Spacer(modifier = Modifier.width(2.dp))
        // The value is shown exactly as passed with "%" appended, so "32" renders as "32%" and
        // callers must omit the sign.
        Text(text = "${percentValue}%", style = spannableStyle)

    }
}

@Preview
@Composable
fun RowSurfacePreview() {
    // Renders a red dot followed by "Asfalt" and "32%".
    RoadDescriptionRow(
        modifier = Modifier,
        surfaceType = "Asfalt",
        percentValue = "32",
        color = Color.Red
    )
}
