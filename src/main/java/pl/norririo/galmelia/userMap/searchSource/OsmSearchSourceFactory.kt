/*
 * Turns the repository's name matches into route panel results, sorted by distance from the last
 * known position when there is one. Without a position, the results keep the repository's order.
 */
package pl.norririo.galmelia.userMap.searchSource

import pl.norririo.galmelia.osmSearch.LastLocationProvider
import pl.norririo.galmelia.osmSearch.OsmRepository
import pl.norririo.library.androidUtilsLibrary.Text
import pl.norririo.library.findRoutePanelUiLibrary.result.SearchNavigationResult
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.searchLibrary.source.SourceFactory

/**
 * Places (OpenStreetMap POIs) whose name matches the typed text, nearest to the user's last
 * position first; nothing for a blank text.
 */
class OsmSearchSourceFactory(
    private val osmRepository: OsmRepository,
    private val lastLocationProvider: LastLocationProvider,
) : SourceFactory {
    override suspend fun results(query: String): List<SearchResult> {
        // A blank text returns before the repository is asked.
        if (query.isBlank()) return emptyList()
        val found = osmRepository.query(query)
        val here = lastLocationProvider.get() ?: return found.map { it.toResult() }
        // sortedBy is stable: two places at the same distance keep the repository's order.
        return found.sortedBy { here.distanceToPoint(it.position).inMeters }.map { it.toResult() }
    }

    /**
     * The place's category becomes the subtitle; a place with no category gets none.
     */
    private fun pl.norririo.library.poiFinder.result.LocationResult.toResult() =
        SearchNavigationResult.CustomSearchResult(
            position = position,
            name = name,
            subtitleText = category?.let { Text.String(it) },
        )
}
