package pl.norririo.mapEngine.polygon

/** A polygon drawn by a map engine; equal only to itself. [remove] takes it off the map it was drawn on. */
class Polygon(val options: PolygonOptions, private val onRemove: (Polygon) -> Unit = {}) {
    val points get() = options.points
    var tag: Any? = options.tag

    fun remove() = onRemove(this)
}
