package pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList

/** Maps a grid index to the key of the item at that index. */
class MyMapListItemsDefault2(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    /**
     * The index must be valid for items, or the lookup throws.
     */
    override fun invoke(index: Int) = key(items[index])

}
