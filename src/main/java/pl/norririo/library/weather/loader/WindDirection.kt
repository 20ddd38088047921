/*
 * Eight 45-degree compass sectors, with N spanning 337.5 through 22.5 across zero.
 */
package pl.norririo.library.weather.loader

enum class WindDirection(val minAngle: Double, val maxAngle: Double) {
    N(337.5, 22.5),
    NE(22.5, 67.5),
    E(67.5, 112.5),
    SE(112.5, 157.5),
    S(157.5, 202.5),
    SW(202.5, 247.5),
    W(247.5, 292.5),
    NW(292.5, 337.5);

    companion object {
        /**
         * Tests upper bounds in ascending order, so a boundary value such as 22.5 joins the next
         * sector, NE. Both 350 and any negative angle give N.
         */
        fun getWindDirection(angle: Double) = when{
            angle < 22.5 -> N
            angle < 67.5 -> NE
            angle < 112.5 -> E
            angle < 157.5 -> SE
            angle < 202.5 -> S
            angle < 247.5 -> SW
            angle < 292.5 -> W
            angle < 337.5 -> NW
            else -> N
        }
    }
}
