/*
 * Shows the floating go-to-map button only while the list is non-empty and the search view is
 * collapsed. Each of the four public calls sets one flag and then checks both flags again.
 */
package pl.norririo.galmelia.offlinemaps.view.list.full

import com.google.android.material.floatingactionbutton.FloatingActionButton

class GoToMapButtonController(val button: FloatingActionButton) {
    /**
     * Both flags start true, so until one call changes a flag, the other flag alone decides
     * visibility.
     */
    private var listIsNotEmpty = true
    private var searchViewIsNotExpanded = true

    private fun setSearchViewIsNotExpanded(value: Boolean) {
        searchViewIsNotExpanded = value
        if (searchViewIsNotExpanded && listIsNotEmpty) {
            button.show()
        } else {
            button.hide()
        }
    }

    private fun setListIsNotEmpty(value: Boolean) {
        listIsNotEmpty = value
        if (listIsNotEmpty && searchViewIsNotExpanded) {
            button.show()
        } else {
            button.hide()
        }
    }

    fun listIsNotEmpty() {
        setListIsNotEmpty(true)
    }

    fun listIsEmpty() {
        setListIsNotEmpty(false)
    }

    fun searchViewIsExpanded() {
        setSearchViewIsNotExpanded(false)
    }

    fun searchViewIsNotExpanded() {
        setSearchViewIsNotExpanded(true)
    }
}
