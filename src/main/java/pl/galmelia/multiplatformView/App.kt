/*
 * Builds a Compose picker for a route's colour and trace style: a title and an info line, a grid
 * of circular colour swatches, then a row of four style icons tinted with the first colour in the
 * list. No selection state is held here. The caller passes in the current colour and trace type,
 * and each tap only reports the chosen value through onColorSelected or onStyleSelected, so the
 * highlight moves only when the caller recomposes with new values. The selected item is marked by
 * drawing it at 60dp instead of 46dp. A private extension converts the app's Color to a Compose
 * colour for both the swatches and the icons.
 */
package pl.galmelia.multiplatformView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import syvetec.corecompose.generated.resources.Res
import syvetec.corecompose.generated.resources.ic_dash_transparent
import syvetec.corecompose.generated.resources.ic_dot_transparent
import syvetec.corecompose.generated.resources.ic_solid_transparent
import syvetec.corecompose.generated.resources.ic_square_transparent
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.painterResource
import pl.norririo.galmelia.core.color.Color
import pl.norririo.galmelia.shared.RouteOnMapTraceType

/**
 * Both child pickers get 60dp and 46dp, so the selected swatch and the selected style icon are
 * drawn at the same size.
 */
@OptIn(ExperimentalResourceApi::class)
@Composable
fun SelectColorScreen(
    colors: List<Color>,
    selectedColor: Color,
    selectedRouteTraceType: RouteOnMapTraceType,
    onColorSelected: (Color) -> Unit,
    onStyleSelected: (RouteOnMapTraceType) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Select color",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp),
            fontSize = 18.sp
        )
        Text(
            text = "Info",
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            fontSize = 13.sp,
            textAlign = TextAlign.Center
        )
        RouteColorsGrid(
            routeColors = colors,
            selectedColor = selectedColor,
            selectedSize = 60.dp,
            unselectedSize = 46.dp,
            onColorSelected = onColorSelected
        )
        // colors.first() throws NoSuchElementException on an empty list, so colors must hold at
        // least one entry. The style icons always use that first colour, not selectedColor.
        RouteTraceTypeSelector(
            color = colors.first(),
            type = selectedRouteTraceType,
            unselectedSize = 46.dp,
            selectedSize = 60.dp,
            onStyleSelected = onStyleSelected
        )
    }
}

@OptIn(ExperimentalResourceApi::class)
@Composable
private fun RouteTraceTypeSelector(
    color: Color,
    type: RouteOnMapTraceType,
    selectedSize: Dp,
    unselectedSize: Dp,
    onStyleSelected: (RouteOnMapTraceType) -> Unit,
) {
    // The fixed 240dp width with SpaceEvenly spreads the four icons. With one icon selected they
    // need 60 + 3 × 46 = 198dp, which leaves 42dp to share as gaps.
    Row(
        modifier = Modifier
            .width(240.dp)
            .wrapContentHeight()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each icon is enlarged only when type equals its own RouteOnMapTraceType. The id string
        // handed to the click lambda is ignored, and a fixed type is reported instead.
        StyleImage(
            id = "solid",
            drawableResource = Res.drawable.ic_solid_transparent,
            color = color.toComposeColor(),
            size = if (type == RouteOnMapTraceType.Solid) {
                selectedSize
            } else {
                unselectedSize
            }
        ) {
            onStyleSelected(RouteOnMapTraceType.Solid)
        }
        StyleImage(
            id = "dashed",
            drawableResource = Res.drawable.ic_dash_transparent,
            color = color.toComposeColor(),
            size = if (type == RouteOnMapTraceType.Dashed) {
                selectedSize
            } else {
                unselectedSize
            }
        ) {
            onStyleSelected(RouteOnMapTraceType.Dashed)
        }
        StyleImage(
            id = "dotted",
            drawableResource = Res.drawable.ic_dot_transparent,
            color = color.toComposeColor(),
            size = if (type == RouteOnMapTraceType.Dotted) {
                selectedSize
            } else {
                unselectedSize
            }
        ) {
            onStyleSelected(RouteOnMapTraceType.Dotted)
        }
        StyleImage(
            "squared",
            drawableResource = Res.drawable.ic_square_transparent,
            color = color.toComposeColor(),
            size = if (type == RouteOnMapTraceType.Squared) {
                selectedSize
            } else {
                unselectedSize
            }
        ) {
            onStyleSelected(RouteOnMapTraceType.Squared)
        }
    }
}

private fun Color.toComposeColor(): ComposeColor {
    val asRGBA = asRGBA()
    // This call compiles only if all four arguments are Int, so it uses the integer ComposeColor
    // overload, which reads each channel on a 0–255 scale. Alpha is converted with asIntValue to
    // match the other three channels.
    return ComposeColor(asRGBA.red, asRGBA.green, asRGBA.blue, asRGBA.alpha.asIntValue())
}

@OptIn(ExperimentalResourceApi::class)
@Composable
fun StyleImage(
    id: String,
    drawableResource: DrawableResource,
    color: ComposeColor,
    size: Dp,
    onClick: (id: String) -> Unit
) {
    // The id serves as both the accessibility content description and the value passed to onClick.
    Image(
        painter = painterResource(drawableResource),
        contentDescription = id,
        modifier = Modifier
            .clip(CircleShape)
            .background(color)
            .size(size)
            .clickable {
                onClick.invoke(id)
            }
    )
}

@Composable
fun RouteColorsGrid(
    routeColors: List<Color>,
    selectedColor: Color,
    unselectedSize: Dp,
    selectedSize: Dp,
    onColorSelected: (Color) -> Unit
) {
    // windowed(4, 4) steps by four with partial windows turned off. For example, 10 colours give
    // two rows of four, and the last two colours are dropped.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Rows of four colours; an incomplete trailing row is not shown.
        routeColors.windowed(4, 4).forEach { rowOfColors ->
            Row {
                rowOfColors.forEach { routeColor ->
                    Column {
                        // Padding comes before size, so it is added outside the circle and each
                        // cell takes size + 8dp. A row of four unselected swatches is then 4 × 54
                        // = 216dp, and a row holding the selected swatch is 3 × 54 + 68 = 230dp.
                        Box(
                            modifier = Modifier
                                .padding(4.dp)
                                .size(
                                    if (routeColor == selectedColor) {
                                        // Selection is decided by equality, so every entry equal
                                        // to selectedColor is enlarged, duplicates included.
                                        selectedSize
                                    } else {
                                        unselectedSize
                                    }
                                )
                                .background(routeColor.toComposeColor(), CircleShape)
                                .clickable {
                                    // The tapped colour is reported even when it is already
                                    // selected, and the caller decides what to do with it.
                                    onColorSelected(routeColor)
                                }
                        )
                    }
                }
            }
        }
    }
}
