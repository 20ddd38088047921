/*
 * Holds the fixed dark-mode colors. The top-level members are single values that are read
 * directly, and the nested Theme object supplies eleven of the twelve palette arguments that
 * Theme.kt passes to darkColors. Nothing here checks the system setting, so the caller chooses
 * between this object and LightGalmeliaColors.
 */
package pl.galmelia.coreCompose.theme

import androidx.compose.ui.graphics.Color

object DarkGalmeliaColors {
    // Neutrals
    val onPrimary = Color(0xFFFFFFFF)
    /**
     * This has the same value as infoDisplayBackground and Theme.CardBackground, but each is a
     * separate constant, so changing one leaves the others unchanged.
     */
    val primary05 = Color(0xFF202937)

    // Text colors
    val secondaryText = Color(0xFF97ABC8)

    // Separator colors
    val separator = Color(0x80B6C7E2)
    /**
     * With an alpha byte of 0x80 the line is half transparent, so the shade that shows depends on
     * the surface behind it.
     */
    val separatorVariant = Color(0x80FFFFFF)

    // Button colors
    val secondaryButtonHover = Color(0xFF364C6D)
    val tertiaryButtonHover = Color(0xFFDAE3F1)
    val disabled = Color(0xFF546073)

    // Navigation Bar colors
    val navigationBarBackground = Color(0xFF2C579B)
    val navigationBarTint = Color(0xFFFFFFFF)

    // Icon colors
    val tintedIcon = Color(0xFF478FFF)

    //Buttons
    val buttonTint = Color(0xFFFFFFFF)
    val listIndicator = Color(0xFFE66800)

    // Icon
    val icon = Color(0xFF478FFF)

    // Secondary card colors
    val secondaryCardText = Color(0xFF97ABC8)

    //Card colors
    val cardIcon = Color(0xFF478FFF)


    // Dialog colors
    val cardTint = Color(0xFF478FFF)


    // Progress bar colors
    val track = Color(0xFF2C579B)

    //Background Info display
    val infoDisplayBackground = Color(0xFF202937)

    //Footer
    val footerLandscape = Color(0XFF092043)

    //SecondaryButtons
    val secondaryButton =Color(0XFF25344B)

    //Stamps
    val stamps = Color(0xFF00C7A6)

    /**
     * The order of these members matters only in Theme.kt, which passes them positionally to
     * darkColors; the slot each one fills is listed there.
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
