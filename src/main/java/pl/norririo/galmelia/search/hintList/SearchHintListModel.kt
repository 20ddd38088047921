/*
 * Keeps the hint list's state in a StateFlow and one-off events in an EventFlow. Each query call
 * cancels the pending request and updates the query at once. Text of at least three trimmed
 * characters waits 300 ms before asking the repository, and a newer call in that wait cancels it,
 * so fast typing sends one request. The results are filtered by the AcceptedType given with that
 * query.
 */
package pl.norririo.galmelia.search.hintList

import com.github.michaelbull.result.fold
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.search.acceptedType.AcceptedType
import pl.norririo.galmelia.search.hint.Hint
import pl.norririo.galmelia.search.repository.SearchHintRepository
import pl.norririo.galmelia.search.viewModel.SearchHintEvent
import pl.norririo.library.architecture.model.Model

/** What the hint list shows for the text typed so far. */
data class SearchHintListViewState(
    val query: String = "",
    val hints: List<Hint> = emptyList(),
    val isLoading: Boolean = false,
    val failed: Boolean = false,
    val hideMoreFilters: Boolean = false,
) {
    /**
     * Whitespace-only text counts as blank, not too short; " ab " trims to 2 characters and so is
     * too short.
     */
    val isPhraseTooShort: Boolean get() = query.isNotBlank() && query.trim().length < SearchHintListModel.MIN_QUERY_LENGTH
    /**
     * True only when a non-blank, long-enough query finished without error and gave no hints.
     */
    val noResults: Boolean get() = !isLoading && !failed && !isPhraseTooShort && query.isNotBlank() && hints.isEmpty()
}

/**
 * Asks the server for hints as the text changes (the last text wins), and hands the screen the
 * hint the user picks.
 */
class SearchHintListModel(private val repository: SearchHintRepository) : Model() {

    private val mutableStateFlow = MutableStateFlow(SearchHintListViewState())
    val stateFlow: StateFlow<SearchHintListViewState> = mutableStateFlow

    private val mutableEventFlow = EventFlow<SearchHintEvent>()
    val eventFlow = mutableEventFlow.asFlow()

    private var queryJob: Job? = null

    fun query(query: String, acceptedType: AcceptedType) {
        queryJob?.cancel()
        val text = query.trim()
        if (text.length < MIN_QUERY_LENGTH) {
            // Short text clears hints and error at once. The stored query keeps its spaces, as
            // typed.
            mutableStateFlow.update { it.copy(query = query, hints = emptyList(), isLoading = false, failed = false) }
            return
        }
        // Earlier hints stay in the state while the new request loads.
        mutableStateFlow.update { it.copy(query = query, isLoading = true, failed = false) }
        queryJob = launch {
            // Cancelling queryJob during this delay stops the request before it is sent.
            delay(QUERY_DELAY_MILLIS)
            repository.hints(text).fold(
                success = { hints ->
                    mutableStateFlow.update { it.copy(hints = hints.filter(acceptedType::accepts), isLoading = false) }
                },
                failure = {
                    mutableStateFlow.update { it.copy(hints = emptyList(), isLoading = false, failed = true) }
                }
            )
        }
    }

    fun hideMoreFiltersButton(hide: Boolean) = mutableStateFlow.update { it.copy(hideMoreFilters = hide) }

    /**
     * The event is emitted in a coroutine launched by Model, so the caller doesn't wait for it.
     */
    fun selectHint(hint: Hint) = launch { mutableEventFlow.emitEvent(SearchHintEvent.HintSelected(hint)) }

    fun requestMoreFilters() = launch { mutableEventFlow.emitEvent(SearchHintEvent.MoreFiltersRequested) }

    companion object {
        /**
         * The view state's isPhraseTooShort uses this same limit.
         */
        const val MIN_QUERY_LENGTH = 3
        private const val QUERY_DELAY_MILLIS = 300L
    }
}
