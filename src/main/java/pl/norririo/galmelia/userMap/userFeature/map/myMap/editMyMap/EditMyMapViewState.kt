/*
 * State of the map-editing screen, where currentPhoto is the map's stored photo and newPhoto holds
 * picked bytes. Defaults give the blank state Clear returns.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.editMyMap

import pl.norririo.library.presentationUtils.photo.PhotoSource
import pl.norririo.galmelia.map.MyMap

data class EditMyMapViewState(
    val myMap: MyMap? = null,
    val initName: String? = null,
    val initDescription: String? = null,
    val showNameError: Boolean = false,
    val currentPhoto: PhotoSource? = null,
    val newPhoto: ByteArray? = null
)
