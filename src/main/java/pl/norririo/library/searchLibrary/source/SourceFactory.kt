package pl.norririo.library.searchLibrary.source

import pl.norririo.library.searchLibrary.result.SearchResult

/** Gives the results of one source (places, the user's points, ...) for a query. */
interface SourceFactory {
    suspend fun results(query: String): List<SearchResult>
}
