/*
 * Provides the editable query field inside a card, together with a clear button. Init inflates the
 * layout and wires the field and button. The private view getters look children up by id on every
 * access, so they depend on that inflation. Each text edit shows or hides the clear button
 * according to actionButtonPolicy and passes the text to queryChangedListener. The search key,
 * focus changes and the clear button each report to their own listener. The keyboard helpers
 * request or drop focus, and setConfirmPolicy lets the policy configure the field's IME options.
 */
package pl.norririo.library.globalSearchUiLibrary

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import pl.norririo.library.globalSearchLibrary.globalSearchView.configuration.ConfirmQueryPolicy
import pl.norririo.library.globalSearchLibrary.globalSearchView.configuration.ShowActionButtonPolicy
import pl.norririo.library.globalSearchLibrary.globalSearchView.queryView.QueryView
import pl.norririo.library.viewUtilsLibrary.dipF
import pl.norririo.library.viewUtilsLibrary.evanesceView
import pl.norririo.library.viewUtilsLibrary.hideKeyboard
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.layoutInflater
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.onTextChanged
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.library.viewUtilsLibrary.showView

class DefaultQueryView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet?) : MaterialCardView(
        context, attrs), QueryView {

    /**
     * This block runs before the property initializers below it, but the handlers it installs read
     * the listeners and the policy only when events fire.
     */
    init {
        layoutInflater.inflate(R.layout.query_view, this, true)
        radius = dipF(4)
        cardElevation = dipF(6)
        setupEditText()
        setupActionButton()
    }

    /**
     * There is no cached reference; every read performs a fresh findViewById.
     */
    private val queryEditTextView: EditText
        get() = findViewById<EditText>(R.id.query_edit_text_view)

    private val queryActionView: ImageView
        get() = findViewById<ImageView>(R.id.query_action_view)

    /**
     * The field is emptied through the currentQuery setter before clearActionListener is notified.
     */
    private fun setupActionButton() {
        queryActionView.onClick {
            currentQuery = null
            clearActionListener?.invoke()
        }
    }

    override fun setConfirmPolicy(confirmQueryPolicy: ConfirmQueryPolicy) {
        confirmQueryPolicy.prepareImeOptions(queryEditTextView)
    }

    /**
     * The getter returns "" for an empty field and never returns null.
     */
    override var currentQuery: String?
        get() = queryEditTextView.text.toString()
        set(value) {
            val currentValue = currentQuery
            // A null value on an already empty field changes nothing, so this returns early.
            if ((currentValue.isNullOrEmpty() && value == null)) return
            // setText is skipped when the text is unchanged, which avoids firing text-change
            // handling again.
            if ((queryEditTextView.text.toString() != value)) queryEditTextView.setText(value)
            // Moves the cursor to the end: "cat" sets the selection to 3.
            if (value != null) queryEditTextView.setSelection(value.length)
        }
    override var queryChangedListener: ((String) -> Unit)? = null

    override var clearActionListener: (() -> Unit)? = null

    override var focusChangedListener: ((Boolean) -> Unit)? = null

    override var searchActionListener: (() -> Unit)? = null

    private fun setupEditText() {
        // Returning true consumes only the search action; other actions, such as done, fall
        // through to the default handling.
        queryEditTextView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) searchActionListener?.invoke()
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        queryEditTextView.onTextChanged {
            // The button shows only for non-blank text when removal is allowed, so "  " hides it;
            // `and` evaluates both sides.
            queryActionView.setVisibilityBoolean(it.isNotBlank() and
                                                 actionButtonPolicy.canShowRemove)
            queryChangedListener?.invoke(it)
        }
        queryEditTextView.setOnFocusChangeListener { _, hasFocus ->
            focusChangedListener?.invoke(hasFocus)
        }
    }

    /**
     * The soft keyboard is requested only if the field actually gained focus.
     */
    override fun showKeyboardRequestFocus() {
        if (queryEditTextView.requestFocus()) {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(queryEditTextView, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Returns true only when the field had focus and has now cleared it; otherwise nothing is
     * changed and it returns false.
     */
    override fun hideKeyboardRemoveFocus(): Boolean {
        return (if (queryEditTextView.hasFocus()) {
            context.hideKeyboard(queryEditTextView)
            queryEditTextView.clearFocus()
            true
        } else false)
    }

    /**
     * Hides the keyboard without clearing focus, unlike hideKeyboardRemoveFocus.
     */
    override fun hideKeyboard() {
        context.hideKeyboard(queryEditTextView)
    }

    /**
     * The initializer sets the backing field directly, so this setter does not run at
     * construction.
     */
    override var actionButtonPolicy: ShowActionButtonPolicy = ShowActionButtonPolicy.SHOW_REMOVE_AND_SEARCH
        set(value) {
            field = value
            // Allowing removal again does not show the button here; it reappears on the next text
            // change.
            if(!field.canShowRemove) queryActionView.hideView()
        }

    override fun showView() = (this as View).showView()

    override fun hideView() = (this as View).hideView()

    override fun evanesceView() = (this as View).evanesceView()

    // Resolves a color attribute against the current theme.
    private fun Context.loadColorAttr(attrColor: Int,
                                      typedValue: TypedValue = TypedValue(),
                                      resolveRefs: Boolean = true): Int {
        // With resolveRefs true, references are followed so that data holds the final value, such
        // as a packed ARGB color.
        theme.resolveAttribute(attrColor, typedValue, resolveRefs)
        return typedValue.data
    }

}
