package pl.norririo.galmelia.offlineMapsPresentation.view.list.filter

import pl.norririo.library.androidUtilsLibrary.removePolishSignsAndLowerCase

internal class OfflineMapNameQueryPipe(
    query: String,
) : OfflineMapsPipe() {
    override val tag: String
        get() = "name_query"
    /**
     * The query is normalized with the same function as the names, so both sides compare alike.
     */
    private val normalizedQuery = removePolishSignsAndLowerCase(query)
    private val queryWordsTable = normalizedQuery
        .split(" ")
        .filter { it.isNotEmpty() }

    // Every query word has to be contained in at least one word of the map name.
    override fun passThrough(
        elements: List<OfflineMapFilterElement>,
    ) = elements.filter {
        // An empty or all-space query has no words. all() is then true, so every element passes.
        queryWordsTable.all { word -> it.wordsTable.any { elementWord -> elementWord.contains(word) } }
    }
}
