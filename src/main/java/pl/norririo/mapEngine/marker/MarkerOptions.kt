/*
 * Everything needed to draw one marker; every field except position and icon has a default.
 */
package pl.norririo.mapEngine.marker

import pl.norririo.library.latLngAlt.LatLng

/**
 * The out variance lets options for a more specific icon type be passed where a general one is
 * expected.
 */
class MarkerOptions<out Icon>(
    val position: LatLng,
    val icon: Icon,
    val anchorType: AnchorType = AnchorType.ANCHORED,
    val tag: Any? = null,
    val zIndex: Float = 0f,
    val opacity: Float = 1f,
    val isDraggable: Boolean = false,
    /** Markers with the same iconId share one icon image. */
    val iconId: String? = null,
    val viewKey: String? = null,
    val verticalOffsetPx: Float = 0f,
)
