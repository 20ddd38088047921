/*
 * Matches every stored point of the user against the trimmed text, case-insensitively, anywhere in
 * the name. Each match gets the same "my places" subtitle from resources.
 */
package pl.norririo.galmelia.userMap.searchSource

import android.content.Context
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.point.storage.MyPointStorage
import pl.norririo.library.androidUtilsLibrary.Text
import pl.norririo.library.findRoutePanelUiLibrary.result.SearchNavigationResult
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.searchLibrary.source.SourceFactory

/** The user's own places whose name holds the typed text; nothing for a blank text. */
class UserPointsSearchSourceFactory(
    private val appContext: Context,
    private val myPointStorage: MyPointStorage,
) : SourceFactory {
    override suspend fun results(query: String): List<SearchResult> {
        // The text is trimmed first, so " home " finds a point named "Home Base".
        val text = query.trim()
        if (text.isEmpty()) return emptyList()
        // Read once per query and shared by all the results.
        val subtitle = Text.String(appContext.getString(R.string.my_places))
        // Results come in the storage's order, with no sorting.
        return myPointStorage.getAll()
            .filter { it.name.contains(text, ignoreCase = true) }
            .map { SearchNavigationResult.CustomSearchResult(position = it.position, name = it.name, subtitleText = subtitle) }
    }
}
