/*
 * Wraps a packed ARGB Int and reads or builds its channels only through SafeColor, so a failing
 * Android Color call yields transparent or zero instead of an exception. Instances compare and
 * hash by the packed value alone.
 */
package pl.norririo.galmelia.core.color

import android.content.res.ColorStateList
import androidx.core.graphics.ColorUtils
import kotlinx.serialization.Serializable

// Color represented as Integer.
// Supports value operations, serialization, creating from Int, String and RGB triplet.
@Serializable
class IntegerColor(val colorValue: Int) {

    val alpha get() = SafeColor.alpha(colorValue)
    val red get() = SafeColor.red(colorValue)
    val green get() = SafeColor.green(colorValue)
    val blue get() = SafeColor.blue(colorValue)

    override fun toString() = "A($alpha),R($red),G($green),B($blue)"

    /**
     * Replaces only the alpha byte, keeping red, green and blue.
     */
    fun applyAlpha(intAlpha: Int): IntegerColor {
        val result = ColorUtils.setAlphaComponent(colorValue, intAlpha)
        return IntegerColor(result)
    }

    /**
     * Linear mix per channel: percent 0 keeps this color and 1 gives the target, e.g. red 200
     * toward 100 at 0.25 gives 200*0.75+100*0.25 = 175. Results are truncated, and fromRgb resets
     * alpha to 255.
     */
    fun blendTo(to: IntegerColor, percent: Float): IntegerColor {
        val ratio = 1f - percent
        return fromRgb(
            red = (red * ratio + to.red * percent).toInt(),
            green = (green * ratio + to.green * percent).toInt(),
            blue = (blue * ratio + to.blue * percent).toInt()
        )
    }

    fun toColorStateList(): ColorStateList {
        return ColorStateList.valueOf(colorValue)
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is IntegerColor -> false
        else -> this.colorValue == other.colorValue
    }

    override fun hashCode(): Int = this.colorValue

    companion object {
        fun fromHexInt(hexInt: Int): IntegerColor {
            // Dropping the top byte ignores any input alpha, and six hex digits parse as a fully
            // opaque color.
            val maskedInt = hexInt.and(0xFFFFFF)
            val hexStringWithSign = String.format("#%06X", maskedInt)
            val result = SafeColor.parseColor(hexStringWithSign)
            return IntegerColor(result)
        }

        fun fromHexString(hexString: String): IntegerColor {
            // Adds the leading # that Color.parseColor needs; invalid text ends up transparent.
            val hexStringWithSign: String = when (hexString.startsWith("#")) {
                true -> hexString
                false -> "#$hexString"
            }
            val result = SafeColor.parseColor(hexStringWithSign)
            return IntegerColor(result)
        }

        fun fromRgb(red: Int, green: Int, blue: Int, alpha: Int = 255): IntegerColor {
            val result = SafeColor.argb(alpha, red, green, blue)
            return IntegerColor(result)
        }
    }
}
