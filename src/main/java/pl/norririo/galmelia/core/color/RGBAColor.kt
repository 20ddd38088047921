/*
 * Keeps the channels as separate Ints and reaches the packed Int form by building hex text and
 * parsing it back.
 */
package pl.norririo.galmelia.core.color

import pl.norririo.galmelia.core.color.alpha.Alpha

data class RGBAColor(
    val red: Int,
    val green: Int,
    val blue: Int,
    val alpha: Alpha
) : Color() {

    /**
     * Out-of-range channels throw IllegalStateException at construction, so copies made by
     * withAlpha are checked too.
     */
    init {
        check(red in 0..255)
        check(green in 0..255)
        check(blue in 0..255)
    }

    override fun asHex(): HexColor {
        return buildString {
            append("#")
            append(hexString(red))
            append(hexString(green))
            append(hexString(blue))
            // Default alpha is left out, giving six digits. For example, red 255, green 10 and
            // blue 0 give "#ff0a00".
            if (alpha != Alpha.default) {
                append(hexString(alpha.asIntValue()))
            }
        }.let(::HexColor)
    }

    override fun asIntHex(): IntHexColor {
        return asHex().asIntHex()
    }

    override fun withAlpha(alpha: Alpha): RGBAColor {
        return this.copy(alpha = alpha)
    }

    private fun hexString(value: Int) = value.toString(16).padStart(2, '0')

    override fun asRGBA() = this
}
