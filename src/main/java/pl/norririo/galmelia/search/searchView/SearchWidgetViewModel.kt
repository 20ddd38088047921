package pl.norririo.galmelia.search.searchView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.norririo.galmelia.search.searchView.data.SearchViewState
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/** The state of the search field on the map screens. */
class SearchWidgetViewModel(private val currentUserStorage: CurrentUserStorage) : ViewModel() {

    private val mutableViewState = MutableStateFlow(SearchViewState())
    val viewState: StateFlow<SearchViewState> = mutableViewState

    /** Follows the signed-in user for the PRO badge. */
    fun load() {
        viewModelScope.launch {
            currentUserStorage.sessionFlow.collect { session ->
                mutableViewState.update { it.copy(isPro = session.isPro) }
            }
        }
    }

    fun onSearchViewClicked() = mutableViewState.update { it.copy(isQueering = true) }

    fun onQuerySubmitted(query: String) =
        mutableViewState.update { it.copy(query = query, message = null, isQueering = false, isLoading = true) }

    fun onFilterChanged() = mutableViewState.update { it.copy(isQueering = false, isLoading = true) }

    fun onResultClosed() = mutableViewState.update { SearchViewState(isPro = it.isPro) }

    fun cancelQueering(showLoading: Boolean) =
        mutableViewState.update { it.copy(isQueering = false, isLoading = showLoading) }

    fun onLoadFinished(message: String) = mutableViewState.update { it.copy(isLoading = false, message = message) }
}
