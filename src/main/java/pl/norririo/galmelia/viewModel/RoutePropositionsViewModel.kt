/*
 * Loads route propositions for a user location inside a coroutine and passes each step to
 * sendResult as a RoutePropositionViewResult. Every call sends Loading first, then either
 * PropositionLoaded with the repository's list or Error.
 */
package pl.norririo.galmelia.viewModel

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import kotlinx.coroutines.Job
import pl.norririo.library.architecture.model.StateModel
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.galmelia.repository.RoutePropositionsRepository

class RoutePropositionsViewModel(
    private val routePropositionsRepository: RoutePropositionsRepository
) : StateModel<RoutePropositionViewState, RoutePropositionViewResult, Any>( RoutePropositionViewState()) {

    /**
     * Returning the Job lets callers cancel or wait for this load.
     */
    fun loadPropositions(userLocation: LatLng): Job = launch  {
        sendResult(RoutePropositionViewResult.Loading)
        try {
            when (
                val result = routePropositionsRepository.load(userLocation)
            ) {
                is Ok -> sendResult(RoutePropositionViewResult.PropositionLoaded(result.value))
                is Err -> {
                    // A repository Err ends the same way as a thrown exception, in the Error
                    // result, which also empties the list.
                    sendResult(RoutePropositionViewResult.Error)
                }
            }
        } catch (e: Throwable) {
            // Any failure while loading is reported as an error state
            sendResult(RoutePropositionViewResult.Error)
        }


    }
}
