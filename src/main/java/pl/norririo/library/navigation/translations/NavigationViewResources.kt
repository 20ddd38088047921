/*
 * Adds to the engine resources one Text for each turn direction, in plain, sharp and slight forms
 * on each side, plus a finish Text.
 */
package pl.norririo.library.navigation.translations

import pl.norririo.library.navigationEngine.translations.NavigationEngineResources
import pl.norririo.library.presentationUtils.text.Text

interface NavigationViewResources : NavigationEngineResources {

    val turnRight: Text
    val turnLeft: Text
    val turnSharpRight: Text
    val turnSharpLeft: Text
    val turnSlightRight: Text
    val turnSlightLeft: Text
    val finish: Text
}
