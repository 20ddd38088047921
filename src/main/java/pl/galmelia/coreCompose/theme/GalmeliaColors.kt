package pl.galmelia.coreCompose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Every member is a getter with no backing field, so each read is evaluated again and can only
 * happen inside a composable. Values read from MaterialTheme.colors follow the nearest enclosing
 * MaterialTheme.
 */
object GalmeliaColors {

    /**
     * Same value as MaterialTheme.colors.primary. Changing it means changing the palette given to
     * MaterialTheme, and that also affects Material components that read primary.
     */
    val primary
        @Composable
        get() = MaterialTheme.colors.primary

    val primaryVariant
        @Composable
        get() = MaterialTheme.colors.primaryVariant

    /**
     * Maps to the Material secondary slot, not primary. ButtonText reads onSecondary, the content
     * colour that pairs with it.
     */
    val buttonBackground
        @Composable
        get() = MaterialTheme.colors.secondary

    val secondaryVariant
        @Composable
        get() = MaterialTheme.colors.secondaryVariant

    /**
     * Taken from the LightGalmeliaColors/DarkGalmeliaColors pair rather than
     * MaterialTheme.colors.onPrimary, so it can differ from NavigationBarText. A new colour of
     * this kind needs a same-named member in both palettes.
     */
    val onPrimary
        @Composable
        get() = ThemeColor(LightGalmeliaColors.onPrimary, DarkGalmeliaColors.onPrimary).getColor()

    /**
     * Used mostly on text related to [PrimaryBackground]
     */
    val primaryText
        @Composable
        get() = MaterialTheme.colors.onBackground

    /**
     * Colour used for labels and any other description information e.g. times.
     */
    val secondaryText
        @Composable
        get() = ThemeColor(LightGalmeliaColors.secondaryText, DarkGalmeliaColors.secondaryText).getColor()

    /**
     * Primary separator used in app.
     */
    val separator
        @Composable
        get() = ThemeColor(LightGalmeliaColors.separator, DarkGalmeliaColors.separator).getColor()

    /**
     * Secondary separator used in app.
     */
    val separatorVariant
        @Composable
        get() = ThemeColor(LightGalmeliaColors.separatorVariant, DarkGalmeliaColors.separatorVariant).getColor()

    /**
     * Colour used on hover for secondary buttons and icons
     */
    val secondaryButtonHover
        @Composable
        get() = ThemeColor(LightGalmeliaColors.secondaryButtonHover, DarkGalmeliaColors.secondaryButtonHover).getColor()

    /**
     * Colour used on hover for tertiary buttons and icons
     */
    val tertiaryButtonHover
        @Composable
        get() = ThemeColor(LightGalmeliaColors.tertiaryButtonHover, DarkGalmeliaColors.tertiaryButtonHover).getColor()

    /**
     * This colour represents that something is disabled and unclickable.
     */
    val disabled
        @Composable
        get() = ThemeColor(LightGalmeliaColors.disabled, DarkGalmeliaColors.disabled).getColor()

    /**
     * Colour used mostly on buttons to indicate that after clicking it, there might be a dangerous action.
     */
    val alert
        @Composable
        get() = MaterialTheme.colors.error

    /**
     * Colour for all screens background.
     */
    val primaryBackground
        /**
         * Paired with PrimaryText, which reads onBackground from the same MaterialTheme palette.
         */
        @Composable
        get() = MaterialTheme.colors.background

    /**
     * Colour for primary navigation bar colour.
     */
    val navigationBarBackground
        @Composable
        get() = ThemeColor(LightGalmeliaColors.navigationBarBackground, DarkGalmeliaColors.navigationBarBackground).getColor()

    /**
     * Text displayed on [NavigationBarBackground] background.
     */
    val navigationBarText
        /**
         * Reads MaterialTheme.colors.onPrimary, while OnPrimary comes from the light/dark pair, so
         * the two may hold different values.
         */
        @Composable
        get() = MaterialTheme.colors.onPrimary

    /**
     * [NavigationBarBackground] in contrast for active navigation items
     */
    val navigationBarTint
        @Composable
        get() = ThemeColor(LightGalmeliaColors.navigationBarTint, DarkGalmeliaColors.navigationBarTint).getColor()

    /**
     * Icons and Text displayed on [NavigationBarBackground]
     */
    val tintedIcon
        @Composable
        get() = ThemeColor(LightGalmeliaColors.tintedIcon, DarkGalmeliaColors.tintedIcon).getColor()

    /**
     * Primary button background colour.
     */
    val buttonTint
        @Composable
        get() = ThemeColor(LightGalmeliaColors.buttonTint, DarkGalmeliaColors.buttonTint).getColor()

    /**
     * Text displayed on [ButtonTint] colour buttons.
     */
    val buttonText
        /**
         * onSecondary is the content colour for secondary, which ButtonBackground returns.
         * ButtonTint is taken from the light/dark pair instead.
         */
        @Composable
        get() = MaterialTheme.colors.onSecondary

    val listIndicator
        @Composable
        get() = ThemeColor(LightGalmeliaColors.listIndicator, DarkGalmeliaColors.listIndicator).getColor()

    /**
     * Used for icons on lists, buttons and other places where icons are used.
     */
    val icon
        @Composable
        get() = ThemeColor(LightGalmeliaColors.icon, DarkGalmeliaColors.icon).getColor()

    /**
     * Background of a card that contains information data in lists.
     */
    val cardBackground
        /**
         * Paired with PrimaryCardText, which reads onSurface from the same palette.
         */
        @Composable
        get() = MaterialTheme.colors.surface

    /**
     * Primary text displayed on [CardBackground]. Used on main text displayed on card that is being show on lists.
     */
    val primaryCardText
        @Composable
        get() = MaterialTheme.colors.onSurface

    /**
     * Text displayed on [CardBackground]. Used for labels and comment text displayed on card that is being show on lists.
     */
    val secondaryCardText
        @Composable
        get() = ThemeColor(LightGalmeliaColors.secondaryCardText, DarkGalmeliaColors.secondaryCardText).getColor()

    val cardIcon
        @Composable
        get() = ThemeColor(LightGalmeliaColors.cardIcon, DarkGalmeliaColors.cardIcon).getColor()

    /**
     * Contrast colour used for top content background of cards.
     */
    val cardTint
        @Composable
        get() = ThemeColor(LightGalmeliaColors.cardTint, DarkGalmeliaColors.cardTint).getColor()

    /**
     * Colours used for track (for example progress)
     */
    val track
        @Composable
        get() = ThemeColor(LightGalmeliaColors.track, DarkGalmeliaColors.track).getColor()

    val infoDisplayBackground
        @Composable
        get() = ThemeColor(LightGalmeliaColors.infoDisplayBackground, DarkGalmeliaColors.infoDisplayBackground).getColor()

    val footerLandscape
        @Composable
        get() = ThemeColor(LightGalmeliaColors.footerLandscape, DarkGalmeliaColors.footerLandscape).getColor()

    /**
     * Secondary button used perform not harmful actions.
     */
    val secondaryButton
        @Composable
        get() = ThemeColor(LightGalmeliaColors.secondaryButton, DarkGalmeliaColors.secondaryButton).getColor()

    val stamps
        @Composable
        get() = ThemeColor(LightGalmeliaColors.stamps, DarkGalmeliaColors.stamps).getColor()
}
