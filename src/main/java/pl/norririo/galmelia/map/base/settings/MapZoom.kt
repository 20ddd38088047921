package pl.norririo.galmelia.map.base.settings

/** Camera zoom levels the map screens use. */
enum class MapZoom(val value: Double) {
    /** Centring on one point: the user's position or a picked place. */
    MoveToPoint(15.0),
}
