/*
 * Renders a rounded summary card with a heading and two icon-label-value rows, all drawn from the
 * single Stamps argument. The first row's figure is derived by counting groups, while the second
 * row's figure is read straight from the precomputed stats. The function holds no state of its
 * own, so every figure reflects whatever Stamps value it is recomposed with.
 */
package pl.galmelia.multiplatformView.stamps.intro

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import syvetec.corecompose.generated.resources.Res
import syvetec.corecompose.generated.resources.ic_stamp_stats
import syvetec.corecompose.generated.resources.location_stamp_icon
import syvetec.corecompose.generated.resources.stamps_obtained
import syvetec.corecompose.generated.resources.taken_challenges
import syvetec.corecompose.generated.resources.your_stats
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import pl.norririo.galmelia.stamps.Stamps
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

@Composable
fun StampIntroStats(stamps: Stamps) {
    // Padding comes before background in the chain, so the 32 dp top gap stays outside the card
    // colour and the rounded background starts below it.
    Column(
        modifier = Modifier
            .padding(top = 32.dp)
            .fillMaxWidth()
            .background(
                color = GalmeliaColors.cardBackground,
                shape = RoundedCornerShape(10.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading has only start and top padding, so the gap below it comes from the next
        // row's top padding.
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            text = stringResource(Res.string.your_stats),
            color = GalmeliaColors.primaryCardText,
            fontSize = 26.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = asapFamily
        )

        Row(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription leaves this icon without an accessibility label, and
            // tinting with the card text colour replaces the drawable's own colours.
            Image(
                painter = painterResource(Res.drawable.ic_stamp_stats),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(GalmeliaColors.primaryCardText)
            )

            // The colon is appended in code rather than stored in the string resource, and
            // maxLines = 1 keeps the label on one line so the count stays beside it.
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = stringResource(Res.string.taken_challenges) + ":",
                color = GalmeliaColors.primaryText,
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = asapFamily,
                maxLines = 1
            )

            // Counts groups that have a non-empty obtainedStamps, not individual stamps: groups
            // holding 3, 0 and 1 obtained stamps give "2", and an empty groups list gives "0".
            Text(
                modifier = Modifier.padding(start = 4.dp),
                text = stamps.groups.filter { it.obtainedStamps.isNotEmpty() }.size.toString(),
                color = GalmeliaColors.primaryText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = asapFamily,
                maxLines = 1
            )
        }

        // Only this last row sets bottom padding, which provides the 20 dp gap above the card's
        // lower edge.
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(Res.drawable.location_stamp_icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(GalmeliaColors.primaryCardText)
            )

            // Follows the same label pattern as the first row, with an appended colon and a single
            // line.
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = stringResource(Res.string.stamps_obtained) + ":",
                color = GalmeliaColors.primaryText,
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = asapFamily,
                maxLines = 1
            )

            // Shows completedStamps from stats unchanged, unlike the first row, which derives its
            // figure by filtering the groups.
            Text(
                modifier = Modifier.padding(start = 4.dp),
                text = stamps.stats.completedStamps.toString(),
                color = GalmeliaColors.primaryText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = asapFamily,
                maxLines = 1
            )
        }
    }
}
