/*
 * Maps a list index to the key of the item at that index.
 */
package pl.galmelia.multiplatformView.stamps.intro

class ItemKeyLookup<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
