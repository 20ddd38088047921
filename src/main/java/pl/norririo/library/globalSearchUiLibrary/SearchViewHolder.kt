/*
 * Binds one search result into a row: the hint text fills the name, and the subtitle and icon are
 * each shown only when the result has them. The three child views are looked up once when the
 * holder is built and reused on every bind.
 */
package pl.norririo.library.globalSearchUiLibrary

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import pl.norririo.library.globalSearchLibrary.searchListView.SearchResultRow
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.photoUtilsLibrary.loadInto
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean

/** A row of the default search list: the result's icon, text and subtitle. */
class SearchViewHolder(itemView: View) : BaseViewHolder<SearchResultRow>(itemView) {

    private val name = itemView.findViewById<TextView>(R.id.row_search_result_name)
    private val subtitle = itemView.findViewById<TextView>(R.id.row_search_result_subtitle)
    private val icon = itemView.findViewById<ImageView>(R.id.row_search_result_icon)

    override fun bind(position: Int, entity: SearchResultRow) {
        val result = entity.searchResult
        name.text = result.hintText.getText(itemView.context)
        val subtitleText = result.subtitleText
        // Visibility and text are set on every bind, so a recycled row that gets a result without
        // a subtitle hides the view and clears the text left from the previous result.
        subtitle.setVisibilityBoolean(subtitleText != null)
        subtitle.text = subtitleText?.getText(itemView.context)
        // The image is loaded only for a non-null icon, so when the icon is null the view is
        // hidden but keeps whatever it showed before.
        icon.setVisibilityBoolean(result.icon != null)
        result.icon?.loadInto(icon)
    }
}
