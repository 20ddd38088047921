/*
 * Holds everything the add-point screen draws; each result replaces it as a whole.
 */
package pl.norririo.galmelia.screen.addMyMapPoint

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.galmelia.point.MyMapPointIcon
import pl.norririo.galmelia.tag.MapElementTagDTO

/**
 * The defaults give an empty form: no position, no errors, no photo, no tags and the ATTRACTION
 * icon.
 */
data class AddMyMapPointViewState(
    val initName: String? = null,
    val position: LatLng? = null,
    val positionName: String? = null,
    val showNameError: Boolean = false,
    val showLocationError: Boolean = false,
    val icon: MyMapPointIcon = MyMapPointIcon.ATTRACTION,
    val photo: ByteArray? = null,
    val tags: List<MapElementTagDTO> = listOf(),
)
