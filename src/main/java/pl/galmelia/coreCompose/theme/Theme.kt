/*
 * Builds the light and dark Material palettes from the nested Theme objects, and GalmeliaTheme
 * installs one of them by wrapping its content in MaterialTheme. The choice follows the system
 * dark setting unless a caller passes darkTheme.
 */
package pl.galmelia.coreCompose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The arguments are positional in lightColors order: primary, primaryVariant, secondary,
 * secondaryVariant, background, surface, error, onPrimary, onSecondary, onBackground, onSurface,
 * onError. So ButtonBackground becomes secondary, CardBackground becomes surface and Color.White
 * becomes onError.
 */
private val LightColorsPallet = lightColors(
    LightGalmeliaColors.Theme.Primary,
    LightGalmeliaColors.Theme.PrimaryVariant,
    LightGalmeliaColors.Theme.ButtonBackground,
    LightGalmeliaColors.Theme.SecondaryVariant,
    LightGalmeliaColors.Theme.PrimaryBackground,
    LightGalmeliaColors.Theme.CardBackground,
    LightGalmeliaColors.Theme.Alert,
    LightGalmeliaColors.Theme.NavigationBarText,
    LightGalmeliaColors.Theme.ButtonText,
    LightGalmeliaColors.Theme.PrimaryText,
    LightGalmeliaColors.Theme.PrimaryCardText,
    Color.White
)

/**
 * This uses the same positional slot order as the light palette, so both Theme objects must keep
 * their eleven values lined up with it.
 */
private val DarkColorsPallet = darkColors(
    DarkGalmeliaColors.Theme.Primary,
    DarkGalmeliaColors.Theme.PrimaryVariant,
    DarkGalmeliaColors.Theme.ButtonBackground,
    DarkGalmeliaColors.Theme.SecondaryVariant,
    DarkGalmeliaColors.Theme.PrimaryBackground,
    DarkGalmeliaColors.Theme.CardBackground,
    DarkGalmeliaColors.Theme.Alert,
    DarkGalmeliaColors.Theme.NavigationBarText,
    DarkGalmeliaColors.Theme.ButtonText,
    DarkGalmeliaColors.Theme.PrimaryText,
    DarkGalmeliaColors.Theme.PrimaryCardText,
    Color.White
)

@Composable
fun GalmeliaTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    // Only MaterialTheme.colors changes with darkTheme, while values read directly from the color
    // objects do not follow this argument.
    val colors = if (darkTheme) {
        DarkColorsPallet
    } else {
        LightColorsPallet
    }

    MaterialTheme(
        colors = colors,
        content = content
    )
}
