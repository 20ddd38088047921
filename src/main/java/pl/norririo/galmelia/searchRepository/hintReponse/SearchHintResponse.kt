/*
 * Carries the outcome of a search-hint request: either the parsed hints with the query they
 * answer, or a request failure.
 */
package pl.norririo.galmelia.searchRepository.hintReponse

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.searchDomain.SearchHints

sealed class SearchHintResponse {
    class Success(val searchHints: SearchHints, val query: String) : SearchHintResponse()

    class Failure(val requestFailure: RequestFailure) : SearchHintResponse()
}
