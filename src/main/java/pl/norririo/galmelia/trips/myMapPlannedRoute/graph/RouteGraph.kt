/*
 * Draws an elevation chart for a route with the Vico library: altitude on the vertical axis, point
 * index along the horizontal axis. A remembered CartesianChartModelProducer receives the altitudes
 * from a LaunchedEffect, and CartesianChartHost draws them under a fixed vertical range. A marker
 * listener turns the touched x index into that point and its distance from the start, and reports
 * both through the event callback. When lng is given, a vertical bar with an altitude label is
 * placed over the chart at the closest route index, using the chart width measured by
 * onSizeChanged. Routes with fewer than two points show a text message instead.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.graph

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.patrykandpatrick.vico.compose.cartesian.CartesianChartHost
import com.patrykandpatrick.vico.compose.cartesian.rememberCartesianChart
import com.patrykandpatrick.vico.compose.cartesian.rememberVicoScrollState
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberBottom
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberStart
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLine
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLineCartesianLayer
import com.patrykandpatrick.vico.compose.common.fill
import com.patrykandpatrick.vico.compose.common.shader.toShaderProvider
import com.patrykandpatrick.vico.core.cartesian.axis.HorizontalAxis
import com.patrykandpatrick.vico.core.cartesian.axis.VerticalAxis
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.core.cartesian.data.CartesianLayerRangeProvider
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter
import com.patrykandpatrick.vico.core.cartesian.data.LineCartesianLayerModel
import com.patrykandpatrick.vico.core.cartesian.layer.LineCartesianLayer
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarkerVisibilityListener
import com.patrykandpatrick.vico.core.cartesian.marker.DefaultCartesianMarker
import com.patrykandpatrick.vico.core.common.component.LineComponent
import com.patrykandpatrick.vico.core.common.component.TextComponent
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.segment.findClosestSegment
import pl.norririo.library.route.distance.RouteDistanceCalculator
import pl.norririo.library.route.distance.RouteDistanceData
import pl.norririo.library.route.distance.calculateDistances
import pl.norririo.library.units.distance.meters
import pl.norririo.galmelia.coreAndroid.R
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import java.util.Locale
import kotlin.math.abs

@Composable
fun RouteGraph(
    modifier: Modifier = Modifier,
    points: List<LatLngAlt>,
    lng: LatLng?,
    event: (event: RouteGraphEvent) -> Unit,
) {
    // remember keeps one producer across recompositions, so the transaction in the LaunchedEffect
    // feeds the same producer that CartesianChartHost reads.
    val modelProducer = remember {
        CartesianChartModelProducer()
    }

    // This is not remembered, so it is recomputed on every recomposition; markerValueFormatter
    // below is rebuilt whenever this value is unequal to the previous one.
    val routeDistanceData: RouteDistanceData = RouteDistanceCalculator.calculate(points)

    // The smallest span the vertical axis is allowed to show, in altitude units.
    val maxVisibleHeight = 100.0

    // With an empty list both bounds fall back to 0.0.
    val minY = points.minOfOrNull { it.altitude } ?: 0.0
    val maxY = points.maxOfOrNull { it.altitude } ?: 0.0

    // A spread above 100 keeps the real maximum; a smaller one pins the top at minY + 100 so that
    // flat routes are not stretched. For example, altitudes 200..250 give a top of 300, while
    // 200..450 give a top of 450.
    val maxValue = if (abs(maxY - minY) > maxVisibleHeight) {
        maxY
    } else {
        minY + maxVisibleHeight
    }

    // Keyed on points, so the altitude series is pushed again whenever the points change.
    LaunchedEffect(points) {
        // A single series of altitudes as Float, where x is the point index from 0 to size - 1.
        modelProducer.runTransaction {
            add(LineCartesianLayerModel.partial {
                series(points.map { it.altitude.toFloat() })
            })
        }
    }

    // Formats the start (vertical) axis labels: the value is truncated toward zero and " m" is
    // appended, so 245.7 becomes "245 m".
    val bottomAxisValueFormatter = remember {
        CartesianValueFormatter { _, x, _ -> "${x.toInt()} m" }
    }

    // Maps an x index to the route distance at that index through distanceForIndex, and indices
    // outside the data show "-". It is used for the bottom axis labels.
    val markerValueFormatter = remember(routeDistanceData) {
        CartesianValueFormatter { _, x, _ ->
            try {
                routeDistanceData.distanceForIndex(x.toInt()).toStringKmMetres()
            } catch (e: IndexOutOfBoundsException) {
                "-"
            }
        }
    }

    val lineColor = GalmeliaColors.primary

    val fillColorGradient = Brush.verticalGradient(
        listOf(GalmeliaColors.primary, GalmeliaColors.infoDisplayBackground)
    )

    // Fixes the line layer's vertical range from the lowest altitude to maxValue, whatever the
    // data's own extremes are.
    val rangeProvider = CartesianLayerRangeProvider.fixed(
        minY = minY,
        maxY = maxValue
    )
    // The one series is drawn as a line in the primary colour, with the area beneath it filled by
    // a vertical gradient from primary to the info background colour.
    val chartLayer = rememberLineCartesianLayer(
        lineProvider = LineCartesianLayer.LineProvider.series(
            LineCartesianLayer.rememberLine(
                fill = LineCartesianLayer.LineFill.single(fill(lineColor)),
                areaFill = LineCartesianLayer.AreaFill.single(
                    fill(fillColorGradient.toShaderProvider())
                )
            )
        ),
        rangeProvider = rangeProvider,
    )

    // A line needs at least two points; otherwise the message branch at the end is shown.
    if (points.size > 1) {
        Box(
            modifier = modifier
        ) {
            val infoColor = GalmeliaColors.primaryVariant
            val smallerText = 12.sp

            // Holds the chart host's measured size in pixels, written by onSizeChanged and read by
            // the overlay to convert an index into a horizontal offset. It reads as zero until the
            // first measurement.
            val chartWidth = remember {
                mutableStateOf(IntSize.Zero)
            }

            // Sets the bottom label spacing to a quarter of the point count, so 101 points give a
            // spacing of 25. Fewer than four points give a spacing of 1.
            val labelCounts = if (points.size >= 4) points.size / 4 else 1

            val chart = rememberCartesianChart(
                layers = arrayOf(chartLayer),
                startAxis = VerticalAxis.rememberStart(
                    itemPlacer = remember {
                        // Requests three labels on the vertical axis.
                        VerticalAxis.ItemPlacer.count(
                            count = { 3 },
                        )
                    },
                    valueFormatter = bottomAxisValueFormatter,
                ),
                bottomAxis = HorizontalAxis.rememberBottom(
                    itemPlacer = remember(labelCounts) {
                        // Bottom labels sit on x values spaced labelCounts apart, with no extra
                        // padding at the ends.
                        HorizontalAxis.ItemPlacer.aligned(
                            spacing = { labelCounts },
                            addExtremeLabelPadding = false,
                        )
                    },
                    valueFormatter = markerValueFormatter,
                ),
                marker = DefaultCartesianMarker(
                    TextComponent(),
                    indicator = null,
                    guideline = LineComponent(
                        fill = fill(color = lineColor),
                    )
                ),
                markerVisibilityListener = object : CartesianMarkerVisibilityListener {
                    // Takes the first target's x as a point index. An index inside the list sends
                    // ShowGraphPoint with the distance from the start, and an index outside it
                    // sends HideGraphPoint.
                    override fun onShown(
                        marker: CartesianMarker,
                        targets: List<CartesianMarker.Target>,
                    ) {
                        super.onShown(marker, targets)
                        val xIndex = targets.first().x.toInt()
                        val graphPoint: LatLngAlt? = points.getOrNull(xIndex)
                        if (graphPoint != null) {
                            // Distance covers the points up to and including the marked one, from
                            // index 0 to xIndex. With fewer than two of them it reports 0 m, so the
                            // first point shows 0 m.
                            val pointsSubList = points.subList(0, xIndex + 1)
                            if (pointsSubList.size > 1) {
                                val subListDistance: RouteDistanceData =
                                    pointsSubList.calculateDistances()
                                event(
                                    RouteGraphEvent.ShowGraphPoint(
                                        point = graphPoint,
                                        distance = subListDistance.totalDistance
                                    )
                                )
                            } else {
                                event(
                                    RouteGraphEvent.ShowGraphPoint(
                                        point = graphPoint,
                                        distance = 0.meters
                                    )
                                )
                            }
                        } else {
                            event(RouteGraphEvent.HideGraphPoint)
                        }
                    }

                    // Repeats the onShown logic, so the reported point and distance follow the
                    // marker as it moves.
                    override fun onUpdated(
                        marker: CartesianMarker,
                        targets: List<CartesianMarker.Target>,
                    ) {
                        super.onUpdated(marker, targets)
                        val xIndex = targets.first().x.toInt()
                        val graphPoint: LatLngAlt? = points.getOrNull(xIndex)
                        if (graphPoint != null) {
                            val pointsSubList = points.subList(0, xIndex + 1)
                            if (pointsSubList.size > 1) {
                                val subListDistance: RouteDistanceData =
                                    pointsSubList.calculateDistances()
                                event(
                                    RouteGraphEvent.ShowGraphPoint(
                                        point = graphPoint,
                                        distance = subListDistance.totalDistance
                                    )
                                )
                            } else {
                                event(
                                    RouteGraphEvent.ShowGraphPoint(
                                        point = graphPoint,
                                        distance = 0.meters
                                    )
                                )
                            }
                        } else {
                            event(RouteGraphEvent.HideGraphPoint)
                        }
                    }

                    // The marker has gone, so the caller is told to hide the point.
                    override fun onHidden(marker: CartesianMarker) {
                        super.onHidden(marker)
                        event(RouteGraphEvent.HideGraphPoint)
                    }
                }
            )

            // Scrolling is turned off, so the whole series is laid out within the host's width,
            // and the overlay's proportional offset is measured against that same width.
            CartesianChartHost(
                chart = chart,
                modelProducer = modelProducer,
                modifier = Modifier
                    .background(GalmeliaColors.infoDisplayBackground, RoundedCornerShape(4.dp))
                    .onSizeChanged {
                        chartWidth.value = it
                    },
                scrollState = rememberVicoScrollState(scrollEnabled = false),
            )

            // The position overlay appears only when a location is supplied.
            if (lng != null) {

                // Get index point closest to a given position
                val indexGraphPoint = points.findClosestSegment(lng)?.index

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {

                    indexGraphPoint?.let { index ->
                        val startPadding = 48.dp
                        // The chart width, converted from pixels to dp, minus the 48 dp start
                        // padding.
                        val availableWidth =
                            with(LocalDensity.current) { chartWidth.value.width.toDp() } - startPadding
                        // Dividing by size - 1 puts the last index at the full available width.
                        // The divisor is at least 1 here because this branch needs two or more
                        // points.
                        val requiredSize = points.size - 1
                        // Horizontal position of the point proportional to its index on the route
                        val offset = (availableWidth.value * (index.toDouble() / requiredSize)).toFloat().dp
                        // For index 50 of 101 points in 300 dp, the offset is 150 dp, so the
                        // spacer is 48 + 150 - 25 = 173 dp. The column is shifted 25 dp left of
                        // the computed point.
                        Spacer(modifier = Modifier.width(startPadding + offset - 25.dp))
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {

                            // Shows the altitude at the closest index with two decimals and a
                            // comma separator, so 245.678 becomes "245,68". Only dots are
                            // replaced, so a locale that already uses a comma keeps it.
                            Text(
                                text = points[index].altitude
                                    .let { String.format(Locale.getDefault(), "%.2f", it) }
                                    .replace(".", ","),
                                modifier = Modifier
                                    .height(16.dp)
                                    .padding(top = 1.dp),
                                color = GalmeliaColors.primaryVariant,
                                fontSize = smallerText,
                                textAlign = TextAlign.Center,
                                lineHeight = 16.sp,
                            )

                            // Draws a 2 dp wide, 200 dp tall rounded bar in the info colour that
                            // marks the position; its 24 dp bottom padding shortens the drawn bar.
                            Canvas(
                                modifier = Modifier
                                    .width(2.dp)
                                    .height(200.dp)
                                    .padding(bottom = 24.dp),
                            ) {
                                drawRoundRect(
                                    color = infoColor,
                                )
                            }
                        }
                    }
                }
            }

        }
    } else {
        // A fixed 205 dp height keeps the message area in place of the chart.
        Box(modifier = modifier.height(205.dp)) {
            Text(
                stringResource(R.string.route_is_too_short),
                modifier = Modifier.align(Alignment.Center),
                color = GalmeliaColors.primaryVariant
            )
        }
    }

}

/**
 * Previews only the theme wrapper, with no content inside it.
 */
@Preview
@Composable
fun RouteGraphPreview() {
    GalmeliaTheme {
    }
}
