/*
 * Describes the query field of a search view: the text it holds, listeners for typed text,
 * clearing, focus changes and the search action, and calls that show, hide or focus it and raise
 * or drop its keyboard.
 */
package pl.norririo.library.globalSearchLibrary.globalSearchView.queryView

import pl.norririo.library.globalSearchLibrary.globalSearchView.configuration.ConfirmQueryPolicy
import pl.norririo.library.globalSearchLibrary.globalSearchView.configuration.ShowActionButtonPolicy

/** The field a search view types its query in. */
interface QueryView {
    /**
     * Read when a query is confirmed and written when an ongoing query is restored.
     */
    var currentQuery: String?
    var queryChangedListener: ((String) -> Unit)?
    var clearActionListener: (() -> Unit)?
    var focusChangedListener: ((Boolean) -> Unit)?
    var searchActionListener: (() -> Unit)?
    var actionButtonPolicy: ShowActionButtonPolicy

    fun setConfirmPolicy(confirmQueryPolicy: ConfirmQueryPolicy)
    fun showKeyboardRequestFocus()
    fun hideKeyboardRemoveFocus(): Boolean
    fun hideKeyboard()
    fun showView()
    fun hideView()
    fun evanesceView()
}
