/*
 * Draws a flat, icon-only "more" button. It is a Material Button with no background, elevation,
 * padding or ripple, and it wraps a tinted image that fires the given click callback.
 */
package pl.galmelia.coreCompose.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.galmelia.coreCompose.R
import pl.galmelia.coreCompose.theme.GalmeliaColors

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MoreButton(modifier: Modifier = Modifier, onCLick: () -> Unit) = CompositionLocalProvider(LocalRippleConfiguration provides null) {
    // The transparent background and zero elevation and padding leave only the image visible, so
    // the image sets the button's size.
    Button(
        onClick = onCLick,
        modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = GalmeliaColors.tintedIcon,
        ),
        elevation = ButtonDefaults.elevation(0.dp),
        contentPadding = PaddingValues(0.dp),
    ) {
        Image(
            painter = painterResource(id = R.drawable.image_more),
            contentDescription = "More Button Image",
            colorFilter = ColorFilter.tint(GalmeliaColors.tintedIcon),
        )
    }
}
