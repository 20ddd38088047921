/*
 * Loads the contests for a trip detail route and submits a choice, exposing a view state and
 * one-off view events. Both operations run as coroutines in the injected scope and emit their
 * results into a shared flow. A collector started in init folds each result into the state flow,
 * so that flow is the only path by which state changes. Every loading failure ends in an empty
 * contest list rather than an error, while a failed submission shows up only as an Error event.
 */
package pl.norririo.galmelia.trips.detail.model.contest

import com.github.michaelbull.result.get
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.galmelia.contest.dependencyInjection.model.CandidateId
import pl.norririo.galmelia.contest.dependencyInjection.model.ContestId
import pl.norririo.galmelia.contest.dependencyInjection.provider.ContestProvider
import pl.norririo.galmelia.contest.dependencyInjection.service.ContestService
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.trips.detail.data.DetailRoute
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

internal class ContestModel(
    private val contestProvider: ContestProvider,
    private val contestService: ContestService,
    private val currentUserStorage: CurrentUserStorage,
    private val scope: CoroutineScope,
) {

    /**
     * Set by loadContest and read by submitContest. It stays null until a route yielding a Galmelia
     * route id is loaded, and a later route without one leaves the earlier value in place.
     */
    private var candidateId : CandidateId? = null

    /**
     * load passes its work through this block under the name "loadRouteContest". loadContest stays
     * public and bypasses the block.
     */
    private val block = LoggingFunctionBlock()

    /**
     * It has no replay and no buffer, so a result emitted before the init collector subscribes is
     * lost.
     */
    private val viewResult = MutableSharedFlow<ContestViewResult>()

    private val mutableViewState: MutableStateFlow<ContestViewState> =
        MutableStateFlow(ContestViewState())
    val viewState: StateFlow<ContestViewState> = mutableViewState


    private val mutableViewEvent: EventFlow<ContestViewEvent> = EventFlow()
    val viewEvent = mutableViewEvent.asFlow()

    init {
        viewResult.onEach {
            // The current state is read when each result arrives, so each result applies on top of
            // the latest state. Collection is sequential, so updates keep their order.
            val updatedState = it.toViewState(viewState.value)
            mutableViewState.emit(updatedState)
        }
            .launchIn(scope)
    }

    fun load(
        detailRoute: DetailRoute
    ) = block.executeOnce(
        name = "loadRouteContest",
    ) {
        loadContest(detailRoute)
    }

    fun loadContest(
        detailRoute: DetailRoute
    ) {
        scope.launch {
            // A signed-out session counts as not the user's route, so it gets the empty state.
            val userRoute = with(currentUserStorage.currentUserSession) {
                when (this) {
                    is CurrentUserSession.OnSignedIn -> detailRoute.isUserRoute(user)
                    is CurrentUserSession.OnSignedOut -> false
                }
            }
            if (userRoute.not()) {
                sendEmptyState()
                return@launch
            }

            detailRoute.routeType.loadGalmeliaRouteIdOrNull()?.let {
                candidateId = CandidateId(it.rawValue)
            }

            // get() turns a failed count into null. A failure and a count with no contests
            // therefore both lead to the empty state.
            val count = contestProvider.countContests()
                .get()

            if (count == null || count.existsAny().not()) {
                sendEmptyState()
                return@launch
            }
            try {
                // The field is copied into a non-null local here. A route id seen earlier for
                // another route can still be used.
                val candidateId = candidateId ?: run {
                    sendEmptyState()
                    return@launch
                }
                contestProvider.getContests(
                    candidateId = candidateId
                ).onSuccess {
                    viewResult.emit(
                        ContestViewResult.StateLoaded(
                            contestModels = it
                        )
                    )
                }.onFailure {
                    sendEmptyState()
                }
            } catch (error: Throwable) {
                // Any exception thrown while fetching contests also ends in an empty list rather
                // than an error.
                sendEmptyState()
            }
        }
    }

    private suspend fun sendEmptyState() {
        viewResult.emit(
            ContestViewResult.StateLoaded(
                contestModels = listOf(),
            )
        )
    }


    fun submitContest(
        contestId : ContestId
    ){
        scope.launch {
            try {
                // Sending is emitted before the candidate check. Without a candidate, observers
                // see Sending followed directly by Error.
                mutableViewEvent.emitEvent(ContestViewEvent.Sending)
                val candidateId = candidateId ?: run {
                    mutableViewEvent.emitEvent(ContestViewEvent.Error)
                    return@launch
                }

                contestService.submit(
                    candidateId = candidateId,
                    contestId = contestId,
                ).onSuccess {
                    // The Success event is emitted before the state update. The list returned by
                    // submit then replaces the shown contests.
                    mutableViewEvent.emitEvent(ContestViewEvent.Success)
                    viewResult.emit(
                        ContestViewResult.StateLoaded(it)
                    )
                }.onFailure {
                    mutableViewEvent.emitEvent(ContestViewEvent.Error)
                }
            }catch (error: Throwable){
                mutableViewEvent.emitEvent(ContestViewEvent.Error)
            }
        }
    }


}
