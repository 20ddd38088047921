package pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList

/** Maps a grid index to the content type of the item at that index. */
class MyMapListItemsDefault4(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    /**
     * The index must be valid for items, or the lookup throws.
     */
    override fun invoke(index: Int) = contentType(items[index])

}
