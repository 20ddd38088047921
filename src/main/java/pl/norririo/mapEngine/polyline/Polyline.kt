package pl.norririo.mapEngine.polyline

/** A polyline drawn by a map engine; equal only to itself. [remove] takes it off the map it was drawn on. */
class Polyline(val options: PolylineOptions, private val onRemove: (Polyline) -> Unit = {}) {
    val points get() = options.points
    val tag: Any? get() = options.tag
    val type: PolylineType get() = options.type

    fun remove() = onRemove(this)
}
