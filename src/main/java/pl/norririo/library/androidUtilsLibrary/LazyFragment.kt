/*
 * Builds a LazyFragmentDelegate around producer without calling it.
 */
package pl.norririo.library.androidUtilsLibrary

fun <T> lazyFragment(producer: () -> T): LazyFragmentDelegate<T> = LazyFragmentDelegate(producer)
