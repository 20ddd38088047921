/*
 * Shows icon-and-text pairs in a two-column grid. setStats swaps the backing list and redraws
 * every row, and each row passes its pair to the routeDetailInfo view inside its row_stats layout.
 */
package pl.norririo.galmelia.trips.detail.stats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.galmelia.trips.databinding.RowStatsBinding

/** The route's figures (each its icon and its text), two a row (row_stats each); it scrolls with the screen, not by itself. */
class RouteDetailStatsList(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var stats: List<Pair<Int, CharSequence>> = emptyList()

    init {
        // Two columns, so five figures fill three rows, and the last row holds one figure.
        layoutManager = GridLayoutManager(context, 2)
        isNestedScrollingEnabled = false
        adapter = object : Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                object : ViewHolder(RowStatsBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                // The binding is looked up again from itemView on every bind instead of being kept
                // in the holder. The position indexes whatever list setStats stored last.
                RowStatsBinding.bind(holder.itemView).routeDetailInfo.setInfo(stats[position].first, stats[position].second)
            }

            override fun getItemCount(): Int = stats.size
        }
    }

    @Suppress("NotifyDataSetChanged")
    fun setStats(stats: List<Pair<Int, CharSequence>>) {
        this.stats = stats
        // Nothing is diffed, so every row is bound again for any new list, even an equal one.
        adapter?.notifyDataSetChanged()
    }
}
