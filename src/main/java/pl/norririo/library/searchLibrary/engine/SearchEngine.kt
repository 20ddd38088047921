package pl.norririo.library.searchLibrary.engine

import kotlinx.coroutines.CancellationException
import pl.norririo.library.searchLibrary.result.SearchResult

/**
 * Asks every source for the query, in the given order, and joins their results, each source's cut
 * to its limit. A source that fails gives no results; the others still count.
 */
class SearchEngine(private val factories: List<LimitedFactory>) {

    suspend fun query(query: String): List<SearchResult> = factories.flatMap { limited ->
        val results = try {
            limited.factory.results(query)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList()
        }
        limited.limit.apply(results)
    }
}
