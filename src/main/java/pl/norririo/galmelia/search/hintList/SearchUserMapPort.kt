package pl.norririo.galmelia.search.hintList

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance

/** What the hint list asks of the main map, where it has one. */
interface SearchUserMapPort {
    fun addPoint(position: LatLng, name: String?, radius: Distance, isRegion: Boolean)
    fun searchInTheArea()
    fun planARoute()
}
