/*
 * Wraps an alpha channel value held as an integer from 0 to 255, converting it to and from a
 * percent and a fraction.
 */
package pl.norririo.galmelia.core.color.alpha

data class Alpha(private val value: Int) {

    init {
        require(value in 0..255)
    }

    fun asIntValue(): Int = value
    fun asPercent(): Int = (asFraction() * 100.0).toInt()
    fun asFraction(): Float = value / 255F

    companion object {
        fun fromIntValue(value: Int): Alpha {
            return Alpha(value)
        }

        fun fromPercent(value: Int): Alpha {
            require(value in 0..100)
            // Multiplies before dividing and truncates, so 50 gives 12750 / 100 = 127, while
            // asPercent on 127 gives 49, not 50.
            return Alpha((255f * value).toInt() / 100)
        }

        fun fromFraction(value: Float): Alpha {
            require(value in 0f..1f)
            return Alpha((255f * value).toInt())
        }

        val default: Alpha
            get() = Alpha(255)
    }
}
