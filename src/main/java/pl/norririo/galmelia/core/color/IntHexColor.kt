/*
 * Wraps a packed Int. A non-zero top byte marks the RRGGBBAA layout; otherwise the value is
 * 0xRRGGBB with default alpha. The hex and RGBA forms are read from it with shifts and masks.
 */
package pl.norririo.galmelia.core.color

import pl.norririo.galmelia.core.color.alpha.Alpha

data class IntHexColor(private val value: Int) : Color() {

    /**
     * shr keeps the sign, so any negative value, such as one parsed from "#ff0000ff", also counts
     * as carrying alpha.
     */
    val containsAlpha: Boolean get() = value.shr(24) != 0x000000

    override fun asHex(): HexColor {
        // toUInt prints negative values unsigned, so 0xFF8800 gives "#ff8800", padded to six
        // digits.
        return HexColor("#${value.toUInt().toString(16).padStart(if (containsAlpha) 8 else 6, '0')}")
    }

    override fun asRGBA(): RGBAColor {
        return if (containsAlpha) {
            RGBAColor(
                red = value.shr(16 + 8) and 0xFF,
                green = value.shr(8 + 8) and 0xFF,
                blue = value.shr(8) and 0xFF,
                alpha = Alpha.fromIntValue(value and 0xFF)
            )
        } else {
            RGBAColor(
                red = value.shr(16) and 0xFF,
                green = value.shr(8) and 0xFF,
                blue = value and 0xFF,
                alpha = Alpha.default
            )
        }
    }

    override fun withAlpha(alpha: Alpha): Color {
        return asRGBA().withAlpha(alpha)
    }

    fun asInt(): Int {
        return value
    }
    override fun asIntHex() = this
}
