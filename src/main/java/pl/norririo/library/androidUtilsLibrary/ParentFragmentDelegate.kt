/*
 * Walks a fixed number of levels up the parent fragment chain and returns the ancestor as the
 * value for BaseParentDelegate.
 */
package pl.norririo.library.androidUtilsLibrary

import androidx.fragment.app.Fragment

class ParentFragmentDelegate<T>(val generations: Int = 1) :
    BaseParentDelegate<T>() {
    init {
        if (generations < 1)
            throw IllegalStateException("Generations cannot be lower than 1")
    }

    @Suppress("UNCHECKED_CAST")
    override fun extractValue(fragment: Fragment): T? {
        var parentFragment: Fragment? = fragment
        // For example, generations = 2 returns the grandparent; if the chain ends earlier, the
        // safe calls carry null through to the result.
        for (generation in 0 until generations) {
            parentFragment = parentFragment?.parentFragment
        }
        return parentFragment as? T
    }
}
