/*
 * Holds the global search view's state, including the selected result and confirmed query, and
 * writes it to or reads it from a Bundle as one nested Bundle; putToBundle and fromBundle share
 * key and serializer so saved state restores intact.
 */
package pl.norririo.library.globalSearchLibrary.globalSearchView.state

import android.os.Bundle
import kotlinx.serialization.Serializable
import pl.norririo.library.androidBundleSerialization.bundle.AndroidBundle
import pl.norririo.library.androidUtilsLibrary.Text
import pl.norririo.library.searchLibrary.result.SearchResult

@Serializable
data class GlobalSearchState(
    val isQueering: Boolean,
    val selectedResult: SearchResult? = null,
    val confirmedQuery: Text? = null,
    val viewFocused: Boolean = false,
    val ongoingQuery: String? = null,
)
{
    companion object {
        /**
         * Differs from the no-label state's key, so both states can sit in one Bundle without
         * overwriting each other.
         */
        private const val GLOBAL_SEARCH_STATE_KEY = "globalSearchState"

        val bundleSerializer = AndroidBundle()

        fun putToBundle(globalSearchState: GlobalSearchState, bundle: Bundle): Bundle{
            return bundle.apply {
                putBundle(
                    GLOBAL_SEARCH_STATE_KEY,
                    bundleSerializer.dump(GlobalSearchState.serializer(), globalSearchState)
                )
            }
        }

        fun fromBundle(bundle: Bundle): GlobalSearchState?{
            // Yields null when the bundle has no nested entry under the key.
            return bundle.getBundle(GLOBAL_SEARCH_STATE_KEY)?.let {bundle ->
                bundleSerializer.load(GlobalSearchState.serializer(), bundle)
            }
        }
    }
}
