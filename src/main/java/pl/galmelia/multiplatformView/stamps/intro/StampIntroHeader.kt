/*
 * Draws the stamps intro header as two layers stacked in one Box: a title with a large stamp image
 * pushed partly outside its area, then body text and a tappable help row placed a fixed 170 dp
 * from the top so they sit below the image. It holds no state, and its only input is the callback
 * run when that row is tapped.
 */
package pl.galmelia.multiplatformView.stamps.intro

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import syvetec.corecompose.generated.resources.Res
import syvetec.corecompose.generated.resources.ic_help
import syvetec.corecompose.generated.resources.local_galmelia_discover_and_collect
import syvetec.corecompose.generated.resources.msg_collect_stamps
import syvetec.corecompose.generated.resources.msg_find_out_more
import syvetec.corecompose.generated.resources.stamp
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.views.noRippleClickable

@Composable
fun StampIntroHeader(onFindOutMoreClicked: () -> Unit) {
    // The outer Box places both children at its top-start corner, so the Column's vertical
    // position comes only from its own top padding, not from the title block's height.
    Box {
        Box(modifier = Modifier.padding(top = 8.dp).fillMaxWidth()) {
            Text(
                text = stringResource(Res.string.local_galmelia_discover_and_collect),
                modifier = Modifier.padding(start = 10.dp, top = 8.dp),
                fontFamily = asapFamily,
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = GalmeliaColors.stamps,
                    fontSize = 36.sp,
                    fontWeight = FontWeight.ExtraBold
                ),
            )
            // Offset moves the drawn image 50 dp right and 80 dp up after layout without changing
            // its measured size, so it spills past the right edge while the Box still counts the
            // full 220 dp. With a title shorter than that, the image bottom lands at 8 + 220 − 80
            // = 148 dp.
            Image(
                painter = painterResource(Res.drawable.stamp),
                contentDescription = "",
                modifier = Modifier
                    .size(220.dp)
                    .align(Alignment.BottomEnd)
                    .offset(50.dp, (-80).dp),
                alignment = Alignment.BottomEnd
            )
        }
        // The fixed 170 dp starts this text 22 dp below that 148 dp image bottom. If the title
        // grows taller than 220 dp, the image moves down with it but this Column does not, so the
        // two can overlap.
        Column(
            modifier = Modifier
                .padding(top = 170.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(Res.string.msg_collect_stamps),
                color = GalmeliaColors.primaryText,
                fontSize = 17.sp,
                fontWeight = FontWeight.Light,
                fontFamily = asapFamily,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp
            )
            // Align End pushes this row to the right edge even though the Column aligns its
            // children to Start. The click modifier sits on the row, so the icon and the label
            // form one tap target.
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .align(Alignment.End)
                    .noRippleClickable { onFindOutMoreClicked() },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(Res.drawable.ic_help),
                    contentDescription = ""
                )
                Text(
                    text = stringResource(Res.string.msg_find_out_more),
                    modifier = Modifier.padding(start = 8.dp),
                    color = GalmeliaColors.tintedIcon,
                    fontWeight = FontWeight.Medium,
                    fontFamily = asapFamily,
                )
            }
        }
    }
}
