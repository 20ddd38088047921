package pl.norririo.galmelia.offlineMapsPresentation.view.list.full

import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Wraps around the go to map fab.
 * It is shown only when the list is not empty and the search view is not expanded.
 * */
class GoToMapButtonController(val button: FloatingActionButton) {


    /**
     * Both flags start true, so the fab stays visible until a list or search event turns one off.
     * Each setter re-checks the other flag, so the fab shows only when both hold.
     */
    private var listIsNotEmpty: Boolean = true
        set(value) {
            field = value
            if (value && searchViewIsNotExpanded) button.show()
            else button.hide()
        }

    private var searchViewIsNotExpanded: Boolean = true
        set(value) {
            field = value
            if (value && listIsNotEmpty) button.show()
            else button.hide()
        }


    fun listIsNotEmpty() {
        listIsNotEmpty = true
    }

    fun listIsEmpty() {
        listIsNotEmpty = false
    }

    fun searchViewIsExpanded() {
        searchViewIsNotExpanded = false
    }

    fun searchViewIsNotExpanded() {
        searchViewIsNotExpanded = true
    }
}
