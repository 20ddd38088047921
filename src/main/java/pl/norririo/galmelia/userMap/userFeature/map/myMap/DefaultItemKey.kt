/*
 * A key function that returns null for every item, so items get no explicit key.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

internal object DefaultItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
