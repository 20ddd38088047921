/*
 * Renders one stamp as a clickable card row with a dashed rounded slot on the left and the stamp's
 * name, subtitle and an optional distance on the right. The stamp's isAccomplished flag decides
 * whether the slot stays empty or shows the stamp image and the last obtained date. A tap passes
 * the stamp id to the caller's callback. The distance is measured from the last cached location
 * held by LocationFacade to the stamp's position, and appears only when that lookup succeeds.
 */
package pl.galmelia.multiplatformView.stamps.groupDetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource

import syvetec.corecompose.generated.resources.Res
import syvetec.corecompose.generated.resources.stamp

import pl.norririo.library.dateTimeUtils.date.reverseDateFormat
import pl.norririo.library.location.facade.LocationFacade
import pl.norririo.library.location.state.LocationState
import pl.norririo.galmelia.stamps.stamp.Stamp
import pl.norririo.galmelia.stamps.stamp.StampId
import pl.galmelia.coreCompose.theme.asapFamily
import pl.galmelia.coreCompose.theme.caveatFamily
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.views.HorizontalLocationView

@Composable
fun StampRow(
    modifier: Modifier,
    stamp: Stamp,
    onStampClick: (StampId) -> Unit
) {
    // The caller's modifier comes first, and the fixed 148dp height is applied before the vertical
    // padding. The card surface is therefore 136dp tall, with a 6dp gap above and below it, and
    // only that inner area responds to clicks.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(148.dp)
            .padding(top = 6.dp, bottom = 6.dp)
            .clickable { onStampClick.invoke(stamp.id) },
        shape = RoundedCornerShape(10.dp),
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            val separatorColor = GalmeliaColors.separator
            val density = LocalDensity.current
            val strokeWidth = 2f
            // DrawScope works in pixels, so the 10dp radius is converted here to match the card's
            // own corner shape. At a density of 2 it becomes 20px.
            val cornerRadius = with(density) { 10.dp.toPx() }
            val dashPhase = 0f
            // These intervals are raw pixels, not dp: 5px of dash, then a 5px gap, repeating from
            // phase 0.
            val intervals = floatArrayOf(5f, 5f)

            // Dashed rounded outline drawn around the stamp slot
            val pathEffect = PathEffect.dashPathEffect(intervals, dashPhase)
            val stroke = Stroke(
                width = strokeWidth,
                pathEffect = pathEffect
            )

            // The 108dp slot sits vertically centred in the 136dp card, leaving 14dp above and
            // below it.
            val circleSize = 108.dp

            // Both branches draw the same dashed outline. Only the accomplished branch adds
            // content inside it.
            if (!stamp.isAccomplished) {
                Box(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .size(circleSize)
                        .drawBehind {
                            drawRoundRect(
                                color = separatorColor,
                                cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                                style = stroke,
                            )
                        }
                )
            } else {
                Box(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .size(circleSize)
                        .drawBehind {
                            drawRoundRect(
                                color = separatorColor,
                                cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                                style = stroke,
                            )
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // The 100dp image is centred in the 108dp slot, leaving a 4dp margin on each
                    // side.
                    Image(
                        modifier = Modifier
                            .size(100.dp)
                            .align(Alignment.Center),
                        painter = painterResource(Res.drawable.stamp),
                        contentDescription = ""
                    )
                    // Drawn after the image, so the date overlaps the image's lower edge. An
                    // accomplished stamp must have at least one obtained date, because last()
                    // throws on an empty list.
                    Text(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        text = stamp.obtainedDates.last().date.reverseDateFormat(),
                        color = GalmeliaColors.primaryText.copy(alpha = 0.6f),
                        fontSize = 20.sp,
                        fontFamily = caveatFamily
                    )
                }
            }
            // The column fills the card's height, so the weighted spacer below can push the
            // location view to the bottom.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Long names are cut after two lines with an ellipsis, keeping the row inside its
                // fixed height.
                Text(
                    text = stamp.name,
                    color = GalmeliaColors.primaryCardText,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = asapFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                Spacer(Modifier.size(4.dp))
                Text(
                    text = stamp.subtitle,
                    color = GalmeliaColors.primaryCardText,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = asapFamily,
                    lineHeight = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                // Takes all vertical space left after the title and subtitle, so the distance sits
                // at the bottom of the column.
                Spacer(Modifier.weight(1f))
                // The cached location is read during composition. Only a Success result shows a
                // distance; any other state leaves the bottom of the column empty.
                when (val state = LocationFacade.getLastCachedLocation()) {
                    is LocationState.Success -> {
                        // The distance runs from the device's last known position to the stamp's
                        // position.
                        val distance = state.location.position.distanceToPoint(stamp.position)
                        HorizontalLocationView(
                            modifier = Modifier,
                            distance = distance
                        )
                    }

                    else -> {}
                }
            }
        }
    }
}
