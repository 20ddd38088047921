package pl.norririo.galmelia.search.searchView.field

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import pl.norririo.galmelia.search.databinding.SearchFieldBinding
import pl.norririo.library.viewUtilsLibrary.layoutInflater

/** The search field: the menu/back icon, the text, a progress and the user's avatar. */
class SearchField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val viewBinding = SearchFieldBinding.inflate(layoutInflater, this, true)
}
