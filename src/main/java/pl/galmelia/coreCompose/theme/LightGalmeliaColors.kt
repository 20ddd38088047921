package pl.galmelia.coreCompose.theme

import androidx.compose.ui.graphics.Color

/**
 * Member names match DarkGalmeliaColors one for one. Separator alpha 0x80 is about 50% opacity
 * (128/255).
 */
object LightGalmeliaColors {
    // Neutrals
    val onPrimary = Color(0xFFFFFFFF)
    val primary05 = Color(0xFFEBF1F9)

    // Text colors
    val secondaryText = Color(0xFF747B86)

    // Separator colors | Outline-Variant
    val separator = Color(0x805C7296)
    val separatorVariant = Color(0x807E7E7E)

    // Button colors
    val secondaryButtonHover = Color(0xFFDAE3F1)
    val tertiaryButtonHover = Color(0xFFF0F7FF)
    val disabled = Color(0xFFB2BAC7)

    // Navigation Bar colors
    val navigationBarBackground = Color(0xFF2C579B)
    val navigationBarTint = Color(0xFFFFFFFF)

    // Icon colors
    val tintedIcon = Color(0xFF2C579B)

    //Buttons
    val buttonTint = Color(0xFFFFFFFF)
    val listIndicator = Color(0xFFE66800)

    // Icon
    val icon = Color(0xFF2C579B)

    // Card colors
    val secondaryCardText = Color(0xFF747B86)

    //M-Card
    val cardIcon = Color(0xFF2C579B)

    //Progress Bar
    val track = Color(0xFF2C579B)

    //M-Dialog
    val cardTint = Color(0xFF2C579B)
    val infoDisplayBackground = Color(0xFFEBF1F9)

    // Footer
    val footerLandscape = Color(0xFF2C579B)

    //Secondary Button
    val secondaryButton = Color(0xFFEBF1F9)

    //Stamps
    val stamps = Color(0xFF00A388)

    /**
     * These are fed positionally into lightColors in the same order as the dark set. Here
     * PrimaryVariant is darker than Primary, the reverse of the dark set, where it is lighter.
     */
    object Theme {
        val Primary = Color(0xFF2C579B)
        val PrimaryVariant = Color(0xFF182F54)
        val ButtonBackground = Color(0xFFE66800)
        val SecondaryVariant = Color(0xFFFF780A)
        val PrimaryBackground = Color(0xFFF7F9FD)
        val CardBackground = Color(0xFFFFFFFF)
        val Alert = Color(0xFFFF4444)
        val NavigationBarText = Color(0xFFFFFFFF)
        val ButtonText = Color(0xFFFFFFFF)
        val PrimaryText = Color(0xFF313F53)
        val PrimaryCardText = Color(0xFF313F53)
    }
}
