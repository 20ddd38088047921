/*
 * Holds the no-label search view's focus flag and in-progress query, and saves it to or restores
 * it from a Bundle as one nested Bundle under a fixed key, using the kotlinx.serialization bundle
 * serializer.
 */
package pl.norririo.library.globalSearchLibrary.globalSearchView.search.noLabel.state

import android.os.Bundle
import kotlinx.serialization.Serializable
import pl.norririo.library.androidBundleSerialization.bundle.AndroidBundle

@Serializable
data class NoLabelGlobalSearchState(
    val viewFocused: Boolean = false,
    val ongoingQuery: String? = null,
)
{
    companion object {
        private const val GLOBAL_SEARCH_STATE_KEY = "globalSearchStateNoLabel"

        val bundleSerializer = AndroidBundle()

        /**
         * Modifies the given bundle in place and returns that same bundle.
         */
        fun putToBundle(globalSearchState: NoLabelGlobalSearchState, bundle: Bundle): Bundle{
            return bundle.apply {
                putBundle(
                    GLOBAL_SEARCH_STATE_KEY,
                    bundleSerializer.dump(NoLabelGlobalSearchState.serializer(), globalSearchState)
                )
            }
        }

        fun fromBundle(bundle: Bundle): NoLabelGlobalSearchState?{
            // Yields null when nothing was saved under the key; the lambda's bundle shadows the
            // parameter.
            return bundle.getBundle(GLOBAL_SEARCH_STATE_KEY)?.let {bundle ->
                bundleSerializer.load(NoLabelGlobalSearchState.serializer(), bundle)
            }
        }
    }
}
