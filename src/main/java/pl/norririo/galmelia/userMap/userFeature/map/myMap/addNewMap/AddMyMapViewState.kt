package pl.norririo.galmelia.userMap.userFeature.map.myMap.addNewMap

/**
 * Generated equals compares photo by array reference, not byte contents.
 */
internal data class AddMyMapViewState(
    val showNameError: Boolean = false,
    val photo: ByteArray? = null,
)
