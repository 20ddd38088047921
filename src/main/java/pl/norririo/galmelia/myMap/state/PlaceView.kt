/*
 * Pairs a place on the map with a flag saying whether it is visible.
 */
package pl.norririo.galmelia.myMap.state

import pl.norririo.galmelia.point.MyMapPoint

data class PlaceView(
  val place: MyMapPoint,
  val isVisible: Boolean
)
