/*
 * Carries the one area-info event: a request to open the map at a region's bounds.
 */
package pl.norririo.galmelia.vectorTiles.areaInfo

import pl.norririo.library.latLngAlt.bounds.MapBounds

sealed class AreaInfoEvent {
    class OpenMap(val regionBounds: MapBounds) : AreaInfoEvent()
}
