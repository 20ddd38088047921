/*
 * An outline of points with a color, offering a center point and a copy with a changed alpha.
 */
package pl.norririo.galmelia.offlineMapsDomain.cumulativeMap

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.fraction.Fraction
import pl.norririo.galmelia.core.color.IntegerColor

data class MapShape(
    val shape: List<LatLngAlt>,
    val color: IntegerColor,
) {

    /**
     * Computed once on first read as the midpoint of the first and last points only; first()
     * throws when shape is empty.
     */
    val center: LatLng by lazy {
        LatLng.pointBetween(
            start = shape.first(),
            end = shape.last(),
            fraction = Fraction(.5F),
        )
    }

    fun createWithNewAlpha(alpha: Int): MapShape = copy(
        color = color.applyAlpha(alpha),
    )
}
