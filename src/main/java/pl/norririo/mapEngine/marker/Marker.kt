package pl.norririo.mapEngine.marker

import pl.norririo.library.latLngAlt.LatLng

/**
 * A marker drawn by a map engine. Two markers are equal when the engine gave them the same id.
 */
class Marker(
    val position: LatLng,
    val height: Int,
    val width: Int,
    val anchorType: AnchorType,
    val tag: Any?,
    val id: Long,
) {
    val iconHeight: Int get() = height
    val iconWidth: Int get() = width

    override fun equals(other: Any?): Boolean = other is Marker && other.id == id

    override fun hashCode(): Int = id.hashCode()
}
