package pl.norririo.galmelia.search.viewModel

import pl.norririo.galmelia.search.hint.Hint

sealed class SearchHintEvent {
    object MoreFiltersRequested : SearchHintEvent()
    data class HintSelected(val hint: Hint) : SearchHintEvent()
}
