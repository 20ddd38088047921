package pl.norririo.mapEngine.polyline

/** A polyline drawn by a map engine; equal only to itself. */
class Polyline(val options: PolylineOptions) {
    val points get() = options.points
    val tag: Any? get() = options.tag
    val type: PolylineType get() = options.type
}
