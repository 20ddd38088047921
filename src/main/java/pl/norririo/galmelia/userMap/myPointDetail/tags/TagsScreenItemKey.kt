/*
 * Turns a per-item key function into an index-based one by applying it to items[index].
 */
package pl.norririo.galmelia.userMap.myPointDetail.tags

class TagsScreenItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
