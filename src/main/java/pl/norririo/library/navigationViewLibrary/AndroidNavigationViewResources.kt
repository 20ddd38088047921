/*
 * Supplies the navigation view's user-facing strings as Text values. Each value wraps an Android
 * string resource id, so the actual text is looked up later, when a Text is resolved. Most ids
 * come from the translations library's R class.
 */
package pl.norririo.library.navigationViewLibrary

import pl.norririo.library.navigation.translations.NavigationViewResources
import pl.norririo.library.presentationUtils.text.Text
import pl.norririo.library.presentationUtils.text.from
import pl.norririo.library.translationsLibrary.R

class AndroidNavigationViewResources: NavigationViewResources {
    /**
     * arrivedTo and navigationStarted are taken from a second translations library's R class,
     * named in full.
     */
    override val arrivedTo: Text = Text.Resource.from(pl.norririo.library.treespotTranslationsLibrary.R.string.arrived_to)
    override val attractions: Text = Text.Resource.from(R.string.attractions)
    /**
     * Some property names differ from their resource ids. backToTheRoad uses back_to_the_route,
     * and youAreOffTheRoad uses you_are_out_of_route.
     */
    override val backToTheRoad: Text = Text.Resource.from(R.string.back_to_the_route)
    override val navigationIn: Text = Text.Resource.from(R.string.navigation_in)
    override val navigationStarted: Text = Text.Resource.from(pl.norririo.library.treespotTranslationsLibrary.R.string.navigation_started)
    override val then: Text = Text.Resource.from(R.string.then)
    override val youAreOffTheRoad: Text = Text.Resource.from(R.string.you_are_out_of_route)
    override val finish: Text = Text.Resource.from(R.string.finish)
    override val turnLeft: Text = Text.Resource.from(R.string.turn_left)
    override val turnRight: Text = Text.Resource.from(R.string.turn_right)
    override val turnSharpLeft: Text = Text.Resource.from(R.string.turn_sharp_left)
    override val turnSharpRight: Text = Text.Resource.from(R.string.turn_sharp_right)
    override val turnSlightLeft: Text = Text.Resource.from(R.string.turn_slight_left)
    override val turnSlightRight: Text = Text.Resource.from(R.string.turn_slight_right)
}
