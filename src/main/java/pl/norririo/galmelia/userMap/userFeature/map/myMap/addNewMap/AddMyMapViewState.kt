/*
 * Add-map form state; the defaults mean no name error and no photo.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.addNewMap

data class AddMyMapViewState(
    val showNameError: Boolean = false,
    val photo: ByteArray? = null,
)
