/*
 * Shows region areas as a flat RecyclerView list built from country parents, with each expanded
 * country's provinces inserted right after it. The rows are rebuilt from the last parent list
 * whenever a new area list arrives or a country is toggled. Row clicks go to every listener
 * registered for that action. initialize must run first to set the view holder manager and the
 * adapter.
 */
package pl.norririo.galmelia.vectorTiles.areaList

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.galmelia.offlineMaps.regionArea.domain.DownloadableRegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId

/**
 * The vector-tile region list: one row a country; tapping a country of several provinces shows or
 * hides its provinces below it.
 */
class RegionAreaHierarchyList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    private val downloadListeners = mutableListOf<(RegionId) -> Unit>()
    private val removeListeners = mutableListOf<(Pair<String, RegionId>) -> Unit>()
    private val cancelListeners = mutableListOf<(RegionId) -> Unit>()
    private val showListeners = mutableListOf<(RegionId) -> Unit>()
    /**
     * Ids of expanded countries. They are kept across renderAreas calls, so an update of the areas
     * leaves open countries open.
     */
    private val expanded = mutableSetOf<RegionId>()
    private var parents: List<RegionAreaHierarchyViewParent> = emptyList()
    /**
     * Each row pairs an area with whether it is a top-level parent row (true) or a province row
     * (false).
     */
    private var rows: List<Pair<DownloadableRegionArea, Boolean>> = emptyList()
    private lateinit var manager: RegionAreaViewHolderManager

    /**
     * The expand click toggles the id in expanded, removing it if present and adding it otherwise,
     * then rebuilds the rows from the stored parents.
     */
    private val clicks = RegionAreaClicks(
        download = { id -> downloadListeners.forEach { it(id) } },
        remove = { area -> removeListeners.forEach { it(area) } },
        cancel = { id -> cancelListeners.forEach { it(id) } },
        show = { id -> showListeners.forEach { it(id) } },
        expand = { id -> if (!expanded.remove(id)) expanded.add(id); renderAreas(parents) },
    )

    fun initialize(viewHolderManager: RegionAreaViewHolderManager) {
        manager = viewHolderManager
        // Keeps any layout manager that is already set.
        if (layoutManager == null) layoutManager = LinearLayoutManager(context)
        adapter = object : Adapter<ViewHolder>() {
            override fun getItemCount() = rows.size
            override fun getItemViewType(position: Int) = if (rows[position].second) 0 else 1
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = manager.create(parent, viewType == 0)
            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val (area, isCountry) = rows[position]
                manager.bind(holder, area, isCountry && area.id in expanded, clicks)
            }
        }
    }

    fun addOnDownloadAreaClickListener(listener: (RegionId) -> Unit) { downloadListeners += listener }
    fun addOnRemoveAreaClickListener(listener: (Pair<String, RegionId>) -> Unit) { removeListeners += listener }
    fun addOnCancelAreaClickListener(listener: (RegionId) -> Unit) { cancelListeners += listener }
    fun addOnShowAreaClickListener(listener: (RegionId) -> Unit) { showListeners += listener }

    fun renderAreas(areas: List<RegionAreaHierarchyViewParent>) {
        parents = areas
        // For parent A with provinces p1 and p2, and parent B, with only A expanded, the rows are
        // A, p1, p2, B.
        rows = areas.flatMap { parent ->
            listOf(parent.regionArea to true) +
                if (parent.regionArea.id in expanded) parent.children.map { it to false } else emptyList()
        }
        adapter?.notifyDataSetChanged()
    }
}
