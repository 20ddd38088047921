/*
 * Draws a Material button that shows a tinted drawable icon followed by the lowercased "filter"
 * string from the translations library, with the caller choosing the colors, shape and click
 * action.
 */
package pl.norririo.galmelia.userMap.search.requestModifier.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.norririo.library.translationsLibrary.R

/**
 * The caller supplies every color; onButtonColor is applied to both the icon and the label, so one
 * value keeps them matching.
 */
@Composable
fun ButtonWithIcon(
    modifier: Modifier = Modifier,
    @DrawableRes drawableRes: Int,
    backgroundColor: Color,
    onButtonColor: Color,
    shape: Shape = MaterialTheme.shapes.small,
    onClick: () -> Unit,
) {
    // Only the background is set through buttonColors; the children set their own color
    // explicitly.
    Button(
        onClick = { onClick() },
        modifier = modifier,
        shape = shape,
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor)
    ) {
        Image(
            painter = painterResource(id = drawableRes),
            contentDescription = "",
            colorFilter = ColorFilter.tint(onButtonColor)
        )
        // Button lays out its content in a row, so this adds a 10dp gap between the icon and the
        // label.
        Spacer(modifier = Modifier.width(10.dp))
        // The label is always the filter string, whatever icon is passed; Kotlin's lowercase()
        // ignores the device locale.
        Text(stringResource(R.string.filter).lowercase(), color = onButtonColor)
    }
}
