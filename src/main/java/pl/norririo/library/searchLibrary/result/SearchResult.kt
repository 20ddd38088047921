package pl.norririo.library.searchLibrary.result

import kotlinx.serialization.Serializable
import pl.norririo.library.androidUtilsLibrary.Text
import pl.norririo.library.presentationUtils.photo.Photo

/**
 * One result of a search: the text of its row, the text shown once it
 * is selected, its icon and the key that tells results apart.
 */
@Serializable
abstract class SearchResult {
    abstract val hintText: Text
    abstract val selectedResultText: Text
    abstract val icon: Photo?
    abstract val queryKey: String
    open val subtitleText: Text?
        get() = null
}
