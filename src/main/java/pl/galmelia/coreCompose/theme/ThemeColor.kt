package pl.galmelia.coreCompose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ThemeColor(
    private val light: Color,
    private val dark: Color
) {
    /**
     * This follows the system setting and ignores GalmeliaTheme's darkTheme argument.
     */
    @Composable
    fun getColor(): Color = if (isSystemInDarkTheme()) dark else light
}
