package pl.norririo.galmelia.userMap.searchSource

import pl.norririo.library.findRoutePanelUiLibrary.result.SearchNavigationResult
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.searchLibrary.source.SourceFactory

/**
 * The route panel's own suggestions, offered before anything is typed: the user's position and a
 * point picked on the map.
 */
class DefaultSearchSourceFactory : SourceFactory {
    override suspend fun results(query: String): List<SearchResult> =
        if (query.isBlank()) listOf(SearchNavigationResult.Location.MyLocation, SearchNavigationResult.SelectFromMap)
        else emptyList()
}
