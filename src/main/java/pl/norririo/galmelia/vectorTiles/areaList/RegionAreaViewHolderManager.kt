/*
 * Creates and binds the rows of the region list. Each row gets its name, its size and a state
 * derived from the area's download flags; the state decides which of the download, remove, cancel
 * and progress views show. Country rows add an expand arrow and a count of downloaded provinces
 * when the area is a DownloadableCountry. Province rows add a show button once downloaded. Row
 * clicks go out through the RegionAreaClicks that the list passes to bind.
 */
package pl.norririo.galmelia.vectorTiles.areaList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.galmelia.offlineMaps.regionArea.domain.DownloadableRegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.galmelia.vectorTiles.databinding.RegionAreaCountryBinding
import pl.norririo.galmelia.vectorTiles.databinding.RegionAreaProvinceBinding

/** What a row of the region list asks for: download, remove (name, id), cancel or show. */
internal class RegionAreaClicks(
    val download: (RegionId) -> Unit,
    val remove: (Pair<String, RegionId>) -> Unit,
    val cancel: (RegionId) -> Unit,
    val show: (RegionId) -> Unit,
    val expand: (RegionId) -> Unit,
)

/** Makes and fills the country and province rows of [RegionAreaHierarchyList]. */
class RegionAreaViewHolderManager(private val layoutInflater: LayoutInflater) {

    /**
     * isCountry picks the layout. The view is inflated without attaching, because RecyclerView
     * attaches holders itself.
     */
    internal fun create(parent: ViewGroup, isCountry: Boolean): RecyclerView.ViewHolder =
        if (isCountry) {
            CountryHolder(RegionAreaCountryBinding.inflate(layoutInflater, parent, false))
        } else {
            ProvinceHolder(RegionAreaProvinceBinding.inflate(layoutInflater, parent, false))
        }

    internal fun bind(holder: RecyclerView.ViewHolder, area: DownloadableRegionArea, expanded: Boolean, clicks: RegionAreaClicks) {
        when (holder) {
            is CountryHolder -> with(holder.binding) {
                areaName.text = area.name
                areaSize.text = area.size.toString()
                val country = area as? DownloadableRegionArea.DownloadableCountry
                // Only a DownloadableCountry gets the arrow, its background and the count; any
                // other area shows as a plain row.
                arrow.setVisibilityBoolean(country != null)
                arrowBg.setVisibilityBoolean(country != null)
                arrow.rotation = if (expanded) 180f else 0f
                downloadedAreas.setVisibilityBoolean(country != null)
                // Counts downloaded provinces against all of them, so two of five gives 2/5.
                country?.let { downloadedAreas.text = "${it.areas.count { a -> a.isDownloaded }}/${it.areas.size}" }
                val state = area.rowState()
                renderState(state, area, downloadMapAreaButton, removeMapAreaButton, cancelOsmAreaButton, downloadingProgressView, errorText, clicks)
                // Tapping a DownloadableCountry toggles its provinces; tapping any other country
                // row asks to show the area.
                root.onClick { if (country != null) clicks.expand(area.id) else clicks.show(area.id) }
            }
            is ProvinceHolder -> with(holder.binding) {
                areaName.text = area.name
                areaSize.text = area.size.toString()
                renderState(area.rowState(), area, downloadMapAreaButton, removeMapAreaButton, cancelOsmAreaButton, downloadingProgressView, errorText, clicks)
                showAreaButton.setVisibilityBoolean(area.isDownloaded)
                showAreaButton.onClick { clicks.show(area.id) }
            }
        }
    }

    private fun renderState(
        state: RowState, area: DownloadableRegionArea, download: View, remove: View, cancel: View,
        progress: View, error: View, clicks: RegionAreaClicks
    ) {
        download.setVisibilityBoolean(state == RowState.Idle || state == RowState.Error)
        remove.setVisibilityBoolean(state == RowState.Downloaded)
        cancel.setVisibilityBoolean(state == RowState.Downloading)
        // Progress shows while removing as well, but cancel shows only while downloading.
        progress.setVisibilityBoolean(state == RowState.Downloading || state == RowState.Removing)
        error.setVisibilityBoolean(state == RowState.Error)
        // The click handlers are set on every bind because holders are reused for other areas.
        download.onClick { clicks.download(area.id) }
        remove.onClick { clicks.remove(area.name to area.id) }
        cancel.onClick { clicks.cancel(area.id) }
    }

    private enum class RowState { Idle, Downloading, Removing, Downloaded, Error }

    private fun DownloadableRegionArea.rowState(): RowState = when (this) {
        is DownloadableRegionArea.DownloadableProvince -> state(isDownloading || isExtracting, isRemoving, isError)
        is DownloadableRegionArea.DownloadableOneProvinceCountry -> state(isDownloading || isExtracting, isRemoving, isError)
        is DownloadableRegionArea.DownloadableCountry -> state(areas.any { it.isDownloading || it.isExtracting }, areas.any { it.isRemoving }, isError)
    }

    /**
     * The order sets priority: a downloading, removing or failed area shows that state even when
     * isDownloaded is true. For example, a downloaded area with an error shows the download
     * button.
     */
    private fun DownloadableRegionArea.state(downloading: Boolean, removing: Boolean, error: Boolean) = when {
        downloading -> RowState.Downloading
        removing -> RowState.Removing
        error -> RowState.Error
        isDownloaded -> RowState.Downloaded
        else -> RowState.Idle
    }

    private class CountryHolder(val binding: RegionAreaCountryBinding) : RecyclerView.ViewHolder(binding.root)
    private class ProvinceHolder(val binding: RegionAreaProvinceBinding) : RecyclerView.ViewHolder(binding.root)
}
