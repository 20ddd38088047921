package pl.norririo.galmelia.searchDomain

/** The hints the server gave for one query, in its order. */
data class SearchHints(val hints: List<Hint>)
