/*
 * Declares the Text pieces the view model joins into spoken announcements.
 */
package pl.norririo.library.navigationEngine.translations

import pl.norririo.library.presentationUtils.text.Text

/** The texts the navigation announces. */
interface NavigationEngineResources {
    val arrivedTo: Text
    val attractions: Text
    val backToTheRoad: Text
    val navigationIn: Text
    val navigationStarted: Text
    /**
     * Spoken between grouped instructions.
     */
    val then: Text
    val youAreOffTheRoad: Text
}
