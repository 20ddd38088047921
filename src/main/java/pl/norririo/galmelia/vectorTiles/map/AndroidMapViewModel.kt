package pl.norririo.galmelia.vectorTiles.map

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.galmelia.offlineMaps.regionArea.viewModel.AreaMapViewModel

/**
 * The vector-tile map's view model: holds the region [model] for the screen's lifetime and whether
 * the region list is shown in place of the map.
 */
class AndroidMapViewModel(val model: AreaMapViewModel) : ViewModel() {

    private val mutableShowListScreenFlow = MutableStateFlow(false)
    val showListScreenFlow: StateFlow<Boolean> = mutableShowListScreenFlow

    private var loaded = false

    /** Loads the regions once per view model, so a recreated screen keeps its state. */
    fun load(regionId: RegionId?) {
        if (loaded) return
        loaded = true
        model.load(regionId)
    }

    fun showList() {
        mutableShowListScreenFlow.value = true
    }

    fun hideList() {
        mutableShowListScreenFlow.value = false
    }

    fun onShowMapClicked(regionId: RegionId) = model.onShowMapClicked(regionId)

    override fun onCleared() {
        model.clear()
    }
}
