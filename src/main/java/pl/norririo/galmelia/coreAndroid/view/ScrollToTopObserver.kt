package pl.norririo.galmelia.coreAndroid.view

import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls [RecyclerView] to the first position when a loaded, non-empty list
 * has a different size than the previous one
 */
class ScrollToTopObserver {
    private var lastListSize = 0

    fun scrollToTopIfNecessary(list: PagedList<*>, listView: RecyclerView) {
        // A size change with nothing loaded yet does not scroll. Layout managers that aren't
        // linear are never scrolled.
        if (list.size > 0 && list.loadedCount > 0 && list.size != lastListSize) {
            (listView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
        }
        // This is stored on every call, so the same size twice in a row scrolls once.
        lastListSize = list.size
    }
}
