package pl.norririo.library.searchLibrary.result

import pl.norririo.library.latLngAlt.LatLng

/** A search result that stands at a place. */
interface Positionable {
    val position: LatLng
}
