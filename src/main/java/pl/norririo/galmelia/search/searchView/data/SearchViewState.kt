package pl.norririo.galmelia.search.searchView.data

/**
 * What the search field shows: the submitted query, the message under it once a search ended,
 * whether it loads, whether the user is typing (the left icon is then "back", else "menu") and
 * the user's PRO badge.
 */
data class SearchViewState(
    val query: String? = null,
    val message: String? = null,
    val isLoading: Boolean = false,
    val isQueering: Boolean = false,
    val isPro: Boolean = false,
)
