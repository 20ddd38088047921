package pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList

/** Default per-item function of the grid `items` call: yields no value for any item. */
object MyMapListItemsDefault6 : (Any?) -> Nothing? {

    /**
     * Ignores its argument, so every item gets the same null result.
     */
    override fun invoke(item: Any?) = null

}
