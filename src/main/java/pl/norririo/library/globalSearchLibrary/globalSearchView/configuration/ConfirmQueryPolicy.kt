package pl.norririo.library.globalSearchLibrary.globalSearchView.configuration

import android.view.inputmethod.EditorInfo
import android.widget.EditText

/**
 * Whether the user may confirm a typed query with the keyboard's search action.
 */
enum class ConfirmQueryPolicy {
    ALLOWED,
    NOT_ALLOWED;

    fun prepareImeOptions(editText: EditText) {
        editText.imeOptions =
            if (this == ALLOWED) EditorInfo.IME_ACTION_SEARCH else EditorInfo.IME_ACTION_DONE
    }
}
