/*
 * The active map is either none picked, with a null id, or a picked id with an enabled flag.
 */
package pl.norririo.galmelia.map.mapSettings

import pl.norririo.galmelia.mapDomain.MapId

sealed class ActiveMap {
    abstract val mapId: MapId?

    object NotPicked : ActiveMap() {
        override val mapId: MapId?
            get() = null
    }

    data class Picked(override val mapId: MapId, val isEnabled: Boolean) : ActiveMap()
}
