/*
 * Reads the hosting activity as T on each access.
 */
package pl.norririo.library.androidUtilsLibrary

import androidx.fragment.app.Fragment

/**
 * The fragment's activity, as T.
 */
class ParentActivityDelegate<T> : BaseParentDelegate<T>() {
    /**
     * A detached fragment gives null, so getValue throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun extractValue(fragment: Fragment): T? = fragment.activity as? T
}
