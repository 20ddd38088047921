/*
 * NoLimit returns a source's list as is; NumberLimit keeps its leading count entries.
 */
package pl.norririo.library.searchLibrary.limit

import pl.norririo.library.searchLibrary.result.SearchResult

/** How many results of one source a search keeps. */
sealed interface Limit {
    fun apply(results: List<SearchResult>): List<SearchResult>
}

object NoLimit : Limit {
    override fun apply(results: List<SearchResult>) = results
}

class NumberLimit private constructor(private val count: Int) : Limit {
    /**
     * take keeps the order: count 3 on five results gives the first three, and shorter lists stay
     * whole.
     */
    override fun apply(results: List<SearchResult>) = results.take(count)

    companion object {
        fun of(count: Int) = NumberLimit(count)
    }
}
