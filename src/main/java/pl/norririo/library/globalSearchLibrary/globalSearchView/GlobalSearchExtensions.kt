package pl.norririo.library.globalSearchLibrary.globalSearchView

import android.view.View
import android.view.ViewGroup
import pl.norririo.library.globalSearchLibrary.globalSearchView.search.GlobalSearchView

/**
 * Centers given view along height of the label view.
 * The measurement is posted, so it runs after the search view has been laid out.
 */
fun GlobalSearchView<*>.centerHeightOf(view: View) {
    post { onSearchViewMeasured(view) }
}

private fun GlobalSearchView<*>.onSearchViewMeasured(
    view: View
) {
    val center = labelHeight / 2 + labelGlobalY
    // The cast throws unless the view's parent gives it margin-capable params.
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    // Label height 40 at y 100 gives center 120; a view of height 20 gets top margin 110.
    params.topMargin = center - (view.height / 2)
    view.layoutParams = params
}
