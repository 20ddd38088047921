/*
 * Two modes of the map list: Normal and Remove.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList

enum class MyMapListMode {
    Normal, Remove
}
