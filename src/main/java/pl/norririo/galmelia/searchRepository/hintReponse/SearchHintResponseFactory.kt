/*
 * Turns the raw outcomes of a search-hint request into SearchHintResponse values for the shared
 * GalmeliaV2ResponseFactory base, which decides which create method runs. A success body is parsed
 * with Moshi and tagged with the query given at construction. Each of the other three paths yields
 * a Failure.
 */
package pl.norririo.galmelia.searchRepository.hintReponse

import com.squareup.moshi.Moshi
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.core.network.GalmeliaV2ResponseFactory
import pl.norririo.galmelia.searchDomain.SearchHints
import pl.norririo.galmelia.searchRepository.adapter.SearchHintsJsonAdapter

internal class SearchHintResponseFactory(
    private val query: String, signOutListener: SignOutListener,
) : GalmeliaV2ResponseFactory<SearchHintResponse>(signOutListener) {

    override fun createSuccessResponse(json: String): SearchHintResponse {
        val moshi = Moshi.Builder().add(SearchHintsJsonAdapter).build()

        val adapter = moshi.adapter(SearchHints::class.java)

        // The !! makes a JSON null body throw instead of producing a Success without hints.
        val searchHints = adapter.fromJson(json)!!

        return SearchHintResponse.Success(searchHints, query)

    }

    override fun createFailureResponse(json: String): SearchHintResponse {
        // The JSON is ignored here and in createServerError, so the failure wraps a bare
        // Throwable.
        return SearchHintResponse.Failure(RequestFailure(Throwable()))
    }

    override fun createServerError(errorJson: String): SearchHintResponse {
        return SearchHintResponse.Failure(RequestFailure(Throwable()))
    }

    override fun createRequestError(failure: RequestFailure): SearchHintResponse {
        return SearchHintResponse.Failure(failure)
    }
}
