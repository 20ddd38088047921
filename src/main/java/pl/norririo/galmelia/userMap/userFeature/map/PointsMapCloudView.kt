/*
 * Holds what one bind of the points cloud shows: name, optional point, pro flag, actions, click.
 */
package pl.norririo.galmelia.userMap.userFeature.map

import pl.norririo.galmelia.point.MyMapPoint

class PointsMapCloudView(
    val name: String,
    val myMapPoint: MyMapPoint?,
    val isPro: Boolean,
    val showActions: Boolean = true,
    val onClick: (() -> Unit)? = null
)
