package pl.norririo.galmelia.search.hintList

import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier

/** What the hint list asks of the screen that hosts it. */
interface SearchHintPort {
    /** Puts a query from the search history back into the search field. */
    fun loadCacheSearch(text: String)

    /** Searches routes with the modifiers of a category chip. */
    fun requestSerachHintModifiers(modifiers: List<RouteRequestModifier>)
}
