package pl.norririo.galmelia.trips.detail.stats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.galmelia.trips.databinding.RowStatsBinding

/** One figure of the stats list: its icon and its text. */
class RouteStat(@DrawableRes val icon: Int, val text: CharSequence)

/** The route's figures, two a row (row_stats each); it scrolls with the screen, not by itself. */
class RouteDetailStatsList(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var stats: List<RouteStat> = emptyList()

    init {
        layoutManager = GridLayoutManager(context, 2)
        isNestedScrollingEnabled = false
        adapter = object : Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                object : ViewHolder(RowStatsBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                RowStatsBinding.bind(holder.itemView).routeDetailInfo.setInfo(stats[position].icon, stats[position].text)
            }

            override fun getItemCount(): Int = stats.size
        }
    }

    @Suppress("NotifyDataSetChanged")
    fun setStats(stats: List<RouteStat>) {
        this.stats = stats
        adapter?.notifyDataSetChanged()
    }
}
