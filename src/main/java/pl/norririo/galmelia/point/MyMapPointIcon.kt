/*
 * Categories a map point's icon can take, serialized by constant name.
 */
package pl.norririo.galmelia.point

import kotlinx.serialization.Serializable

@Serializable
enum class MyMapPointIcon {
    ATTRACTION,
    GASTRONOMY,
    NATURE,
    WARNING,
    USEFUL,
    ACCOMMODATION,
    OTHER
}
