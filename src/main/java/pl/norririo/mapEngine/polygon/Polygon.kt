package pl.norririo.mapEngine.polygon

/** A polygon drawn by a map engine; equal only to itself. */
class Polygon(val options: PolygonOptions) {
    val points get() = options.points
    val tag: Any? get() = options.tag
}
