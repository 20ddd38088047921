package pl.norririo.library.findRoutePanelUiLibrary.queryLabel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import pl.norririo.library.findRoutePanelUiLibrary.R
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean

/**
 * One point of the find-route panel: its letter, the chosen place (or the query typed so far), a
 * button that clears the place and one that deletes the point.
 */
class RemovableFindRouteQueryLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), FindRouteQueryLabel {

    init {
        LayoutInflater.from(context).inflate(R.layout.removable_find_route_label, this, true)
    }

    private val textView: TextView = findViewById(R.id.label_text_view)
    private val clearView: ImageView = findViewById(R.id.label_photo_view)
    private val deleteView: ImageView = findViewById(R.id.label_delete)

    /** The letter of the point (A, B...), also the handle the points are dragged by. */
    val letterImage: TextView = findViewById(R.id.label_letter)

    var result: SearchResult? = null
        private set

    override fun labelId(): Int = id

    override fun renderResultOrQuery(result: SearchResult?, ongoingQuery: String?) {
        this.result = result
        textView.text = result?.selectedResultText?.getText(context) ?: ongoingQuery.orEmpty()
        clearView.setVisibilityBoolean(result != null)
    }

    fun setLetter(letter: String) {
        letterImage.text = letter
    }

    fun setOnFieldClickedListener(listener: () -> Unit) = textView.setOnClickListener { listener() }

    fun setRemoveLabelListener(listener: () -> Unit) = clearView.setOnClickListener { listener() }

    fun setOnDeleteClickedListener(listener: () -> Unit) = deleteView.setOnClickListener { listener() }

    fun setDeleteIconVisibility(visible: Boolean) = deleteView.setVisibilityBoolean(visible)
}
