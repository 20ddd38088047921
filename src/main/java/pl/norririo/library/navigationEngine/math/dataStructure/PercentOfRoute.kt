package pl.norririo.library.navigationEngine.math.dataStructure

/** How far along the route a point lies, from 0.0 (start) to 100.0 (end). */
data class PercentOfRoute(val value: Double) : Comparable<PercentOfRoute> {
    override fun compareTo(other: PercentOfRoute): Int = value.compareTo(other.value)
}
