/*
 * A key function that ignores its item and always returns null.
 */
package pl.galmelia.multiplatformView.stamps.intro

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
