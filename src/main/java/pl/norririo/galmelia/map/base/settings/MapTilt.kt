package pl.norririo.galmelia.map.base.settings

/** Camera tilts (degrees) the map screens use. */
enum class MapTilt(val value: Double) {
    /** A flat map. */
    Normal(0.0),
    /** Following the user's heading, as navigation does. */
    Navigation(60.0),
    /** Looking over the 3-D terrain layer. */
    Layer3D(60.0),
    /** Looking over an extruded map region. */
    MapArea(45.0),
}
