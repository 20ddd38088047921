/*
 * Renders a card that shows either the selected search result or the confirmed query text, with
 * one action icon at its end. renderResultOrQuery stores both inputs, chooses a remove or search
 * icon, then fills in the text and photo. actionButtonPolicy decides whether that icon may appear
 * at all. Clicks on the card and on the search icon go to onFieldClickedListener, and the remove
 * icon goes to removeLabelListener. Listeners are read when a click happens, so they can be set
 * after construction.
 */
package pl.norririo.library.globalSearchUiLibrary

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.card.MaterialCardView
import pl.norririo.library.globalSearchLibrary.globalSearchView.configuration.ShowActionButtonPolicy
import pl.norririo.library.globalSearchLibrary.globalSearchView.queryLabel.QueryLabelView
import pl.norririo.library.globalSearchUiLibrary.databinding.QueryLabelViewBinding
import pl.norririo.library.photoUtilsLibrary.loadInto
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.viewUtilsLibrary.dipF
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.layoutInflater
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView

class DefaultQueryLabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    MaterialCardView(context, attrs), QueryLabelView {

    /**
     * attachToRoot true adds the inflated children directly into this card.
     */
    private val viewBinding = QueryLabelViewBinding.inflate(context.layoutInflater, this, true)
    /**
     * The policy is only consulted while an icon is being chosen, so changing it has no visible
     * effect until the next renderResultOrQuery.
     */
    override var actionButtonPolicy: ShowActionButtonPolicy =
        ShowActionButtonPolicy.SHOW_REMOVE_AND_SEARCH

    /**
     * These hold the last values passed to renderResultOrQuery; assigning them directly does not
     * redraw anything.
     */
    var result: SearchResult? = null
    var confirmedQuery: String? = null
    override var onFieldClickedListener: (() -> Unit)? = null
    override var removeLabelListener: (() -> Unit)? = null

    /**
     * This and setCloseEndIcon share one action view, so whichever runs last sets its image and
     * description; when the policy forbids the icon, the view is hidden instead.
     */
    private fun setSearchEndIcon() {
        viewBinding.labelActionView.apply {
            if (actionButtonPolicy.canShowSearch) {
                showView()
                setImageResource(R.drawable.global_search_ic_search)
                contentDescription = context.getString(pl.norririo.library.translationsLibrary.R.string.search)
                onClick {
                    onFieldClickedListener?.invoke()
                }
            } else hideView()
        }
    }

    private fun setCloseEndIcon() {
        viewBinding.labelActionView.apply {
            if (actionButtonPolicy.canShowRemove) {
                showView()
                setImageResource(R.drawable.global_search_ic_close)
                contentDescription = context.getString(pl.norririo.library.translationsLibrary.R.string.close)
                onClick {
                    removeLabelListener?.invoke()
                }
            } else hideView()
        }
    }

    init {
        setRadius(dipF(4))
        cardElevation = dipF(5)
        onClick {
            onFieldClickedListener?.invoke()
        }
    }

    /**
     * Cases: a non-null result gives the close icon and the result; a null result with query "abc"
     * gives the close icon and "abc"; a null result with query "  " gives the search icon and the
     * default label.
     */
    override fun renderResultOrQuery(result: SearchResult?, confirmedQuery: String?) {
        this.result = result
        this.confirmedQuery = confirmedQuery
        if (result == null) {
            if (confirmedQuery.isNullOrBlank()) setSearchEndIcon()
            else setCloseEndIcon()
        } else setCloseEndIcon()
        if (result != null) renderResult(result)
        else renderQuery(confirmedQuery)
    }

    private fun renderQuery(confirmedQuery: String?) {
        // A blank query such as "   " falls back to the translated search string.
        val label =
            if (confirmedQuery.isNullOrBlank()) resources.getString(pl.norririo.library.translationsLibrary.R.string.search) else confirmedQuery
        viewBinding.labelTextView.text = label
        viewBinding.labelPhotoView.hideView()
    }

    /**
     * The photo view is hidden when the result has no icon, so a photo from an earlier result does
     * not stay on screen.
     */
    private fun renderResult(result: SearchResult) {
            viewBinding.labelTextView.text =
                result.selectedResultText.getText(context)

            val icon = result.icon

            if (icon != null) {
                viewBinding.labelPhotoView.showView()
                icon.loadInto(viewBinding.labelPhotoView)
            } else  {
                viewBinding.labelPhotoView.hideView()
            }
    }

    /**
     * Casting to View makes the call resolve to the View extension instead of calling this
     * override again forever.
     */
    override fun showView() = (this as View).showView()

    override fun hideView() = (this as View).hideView()
}
