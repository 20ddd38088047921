package pl.galmelia.coreCompose.theme

import androidx.compose.ui.graphics.Color

/**
 * Colors are 0xAARRGGBB, with alpha as the leading byte, so 0x80 gives about 50% opacity
 * (128/255). Members outside Theme never reach MaterialTheme.colors and must be read directly.
 */
object DarkGalmeliaColors {
    // Neutrals
    val OnPrimary = Color(0xFFFFFFFF)
    val Primary05 = Color(0xFF202937)

    // Text colors
    val SecondaryText = Color(0xFF97ABC8)

    // Separator colors
    val Separator = Color(0x80B6C7E2)
    val SeparatorVariant = Color(0xFFFFFF80)

    // Button colors
    val SecondaryButtonHover = Color(0xFF364C6D)
    val TertiaryButtonHover = Color(0xFFDAE3F1)
    val Disabled = Color(0xFF546073)

    // Navigation Bar colors
    val NavigationBarBackground = Color(0xFF2C579B)
    val NavigationBarTint = Color(0xFFFFFFFF)

    // Icon colors
    val TintedIcon = Color(0xFF478FFF)

    //Buttons
    val ButtonTint = Color(0xFFFFFFFF)
    val ListIndicator = Color(0xFFE66800)

    // Icon
    val Icon = Color(0xFF478FFF)

    // Secondary card colors
    val SecondaryCardText = Color(0xFF97ABC8)

    //Card colors
    val CardIcon = Color(0xFF478FFF)


    // Dialog colors
    val CardTint = Color(0xFF478FFF)


    // Progress bar colors
    val Track = Color(0xFF2C579B)

    //Background Info display
    val InfoDisplayBackground = Color(0xFF202937)

    //Footer
    val FooterLandscape = Color(0XFF092043)

    //SecondaryButtons
    val SecondaryButton =Color(0XFF25344B)

    //Stamps
    val Stamps = Color(0xFF00C7A6)

    /**
     * These are passed positionally to darkColors in Theme.kt as primary, primaryVariant,
     * secondary, secondaryVariant, background, surface, error, onPrimary, onSecondary,
     * onBackground and onSurface. Keep that order when editing.
     */
    object Theme {
        val Primary = Color(0xFF2C579B)
        val PrimaryVariant = Color(0xFF478FFF)
        val ButtonBackground = Color(0xFFE66800)
        val SecondaryVariant = Color(0xFFFF780A)
        val PrimaryBackground = Color(0xFF161D27)
        val CardBackground = Color(0xFF202937)
        val Alert = Color(0xFFFF4444)
        val NavigationBarText = Color(0xFFFFFFFF)
        val ButtonText = Color(0xFFFFFFFF)
        val PrimaryText = Color(0xFFEBF1F9)
        val PrimaryCardText = Color(0xFFEBF1F9)
    }

}
