/*
 * Wraps the inflated search bar and keeps one nullable callback per event. Each setter replaces
 * the previous listener, and events before a setter runs are dropped. The init block wires the
 * field's views to those callbacks once. renderViewState sets the left icon's role through
 * isQueering, plus the progress, badge and hint, and writes a query only when the user isn't
 * typing.
 */
package pl.norririo.galmelia.search.searchView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.search.databinding.SearchViewBinding
import pl.norririo.galmelia.search.searchView.data.SearchViewState
import pl.norririo.library.viewUtilsLibrary.hideKeyboard
import pl.norririo.library.viewUtilsLibrary.layoutInflater
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.onTextChanged
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean

/**
 * The search bar that the home and map screens bind: the search field with the route filters'
 * chips under it. The left icon opens the menu, or goes back while the user types.
 */
open class AndroidSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val viewBinding = SearchViewBinding.inflate(layoutInflater, this, true)
    private val fieldBinding = viewBinding.searchViewField.viewBinding

    val editText: EditText get() = fieldBinding.searchFieldInputField

    /**
     * Set only by renderViewState; decides whether the left icon acts as back or menu.
     */
    private var isQueering = false
    private var onBackClick: (() -> Unit)? = null
    private var onMenuClick: (() -> Unit)? = null
    private var onQueryChange: ((String) -> Unit)? = null
    private var onQuerySubmit: ((String) -> Unit)? = null
    private var onFocusChange: ((Boolean) -> Unit)? = null
    private var onQueryRemoveClick: (() -> Unit)? = null

    init {
        fieldBinding.searchFieldLeftIcon.onClick { if (isQueering) onBackClick?.invoke() else onMenuClick?.invoke() }
        editText.onTextChanged { onQueryChange?.invoke(it) }
        // Only the keyboard's search action submits and is consumed; other actions return false
        // and keep their default handling.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) onQuerySubmit?.invoke(editText.text.toString())
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        editText.setOnFocusChangeListener { _, hasFocus -> onFocusChange?.invoke(hasFocus) }
        // The end icon empties the field before notifying onQueryRemoveClick.
        fieldBinding.searchFieldInputLayout.setEndIconOnClickListener {
            editText.text?.clear()
            onQueryRemoveClick?.invoke()
        }
    }

    fun setOnBackClickListener(listener: () -> Unit) { onBackClick = listener }

    fun setOnMenuClickListener(listener: () -> Unit) { onMenuClick = listener }

    /**
     * Unlike the other setters, this one attaches straight to the avatar view instead of storing a
     * callback.
     */
    fun setOnUserClickListener(listener: () -> Unit) = fieldBinding.userAvatar.onClick { listener() }

    fun setOnQueryChangeListener(listener: (String) -> Unit) { onQueryChange = listener }

    fun setOnQuerySubmitListener(listener: (String) -> Unit) { onQuerySubmit = listener }

    fun setOnFocusChangeListener(listener: (Boolean) -> Unit) { onFocusChange = listener }

    fun setOnQueryRemoveClickListener(listener: () -> Unit) { onQueryRemoveClick = listener }

    /**
     * Each chip is first detached from any parent, since a View that has a parent can't be added
     * to another. Passing the same chips again re-adds them in the new order.
     */
    fun setChips(chips: List<View>) = with(viewBinding.searchViewChipGroup) {
        removeAllViews()
        chips.forEach { chip ->
            (chip.parent as? android.view.ViewGroup)?.removeView(chip)
            addView(chip)
        }
    }

    /**
     * Puts the cursor after the new text.
     */
    fun setQuery(text: String) {
        editText.setText(text)
        editText.setSelection(text.length)
    }

    fun isTextEmpty() = editText.text.isNullOrEmpty()

    fun clearEditTextValue() {
        editText.text?.clear()
    }

    fun clearSearchLabelFocus() {
        context.hideKeyboard(editText)
        editText.clearFocus()
    }

    fun renderViewState(state: SearchViewState) {
        isQueering = state.isQueering
        fieldBinding.searchFieldLeftIcon.setImageResource(if (state.isQueering) R.drawable.ic_back else R.drawable.ic_menu)
        fieldBinding.searchFieldProgressBar.setVisibilityBoolean(state.isLoading)
        fieldBinding.proBadge.setVisibilityBoolean(state.isPro)
        // A null message falls back to the generic search hint.
        editText.hint = state.message ?: context.getString(pl.norririo.galmelia.coreAndroid.R.string.search)
        // The state's query is written only when the user isn't typing and it differs from the
        // field. Typing is never overwritten, and equal text doesn't move the cursor.
        if (!state.isQueering && state.query != null && editText.text.toString() != state.query) setQuery(state.query)
    }
}
