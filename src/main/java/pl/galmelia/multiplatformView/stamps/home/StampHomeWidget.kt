/*
 * Renders a stamps section for a home screen: a header row with an uppercase title and a More
 * button, followed by a body chosen from the groups passed in. The caller owns the data and both
 * callbacks, and this function only decides the layout and routes the clicks. openModuleClick is
 * used by both the More button and the empty-state button, while onGroupClick reaches only the
 * collected-groups widget.
 */
package pl.galmelia.multiplatformView.stamps.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import syvetec.corecompose.generated.resources.Res
import syvetec.corecompose.generated.resources.collect
import syvetec.corecompose.generated.resources.earn_achievements
import syvetec.corecompose.generated.resources.local_galmelia_discover_and_collect
import syvetec.corecompose.generated.resources.stamps

import org.jetbrains.compose.resources.stringResource

import pl.norririo.galmelia.stamps.Stamps
import pl.norririo.galmelia.stamps.group.StampGroupId
import pl.galmelia.coreCompose.shared.MoreButton
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.asapFamily

/**
 * The modifier applies only to the outer Column, and children build their own modifiers.
 */
@Composable
fun StampHomeWidget(
    modifier: Modifier = Modifier,
    stamps: List<Stamps.Group>,
    openModuleClick: () -> Unit,
    onGroupClick: (StampGroupId) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween across the full width pushes the title to the start edge and the More
        // button to the end edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(Res.string.stamps).uppercase(),
                style = TextStyle(
                    color = GalmeliaColors.primaryCardText,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = asapFamily
                )
            )
            MoreButton(onCLick = openModuleClick)
        }
        Spacer(
            Modifier.height(8.dp)
        )
        // The branch depends only on emptiness: one or more groups shows the collected widget, and
        // an empty list shows the empty-state prompt. Both branches use the same fixed 261.dp
        // height, so the section keeps its size either way.
        if(stamps.isNotEmpty()) {
            StampCollectedHomeWidget(
                title = stringResource(Res.string.earn_achievements),
                modifier = Modifier.height(261.dp),
                stamps = stamps,
                onGroupClick = onGroupClick
            )
        } else {
            StampEmptyHomeWidget(
                title = stringResource(Res.string.local_galmelia_discover_and_collect),
                buttonText = stringResource(Res.string.collect),
                onButtonClick = openModuleClick,
                modifier = Modifier.height(261.dp)
            )
        }
    }
}
