/*
 * Models a colour in three interchangeable forms: a '#'-prefixed hex string, a packed Int, or
 * separate RGBA channels. Each form can convert to the others and return a copy with a new alpha.
 * The companion builds each form, and only the hex builders check their text against a pattern of
 * 3, 6 or 8 hex digits.
 */
package pl.norririo.galmelia.core.color

import pl.norririo.galmelia.core.color.alpha.Alpha

sealed class Color {

    abstract fun asHex(): HexColor

    abstract fun asIntHex(): IntHexColor

    abstract fun asRGBA(): RGBAColor

    abstract fun withAlpha(alpha: Alpha): Color

    companion object {
        private val hexRegex = "^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$".toRegex()

        fun fromHex(hexString: String): HexColor {
            // require throws IllegalArgumentException for text that fails the pattern, such as
            // "#12345" or a string without '#'; fromHexOrNull returns null for the same input.
            require(hexRegex.matches(hexString))
            return HexColor(hexString)
        }

        fun fromHexOrNull(hexString: String): HexColor? {
            return if(hexRegex.matches(hexString))
                HexColor(hexString)
            else
                null
        }

        /**
         * The Int is not checked, and its top byte later decides whether it is read as RRGGBB or
         * RRGGBBAA.
         */
        fun fromHexInt(hexInt: Int): IntHexColor {
            return IntHexColor(hexInt)
        }

        /** Any opaque colour (for sample data). */
        fun random(): IntHexColor = fromHexInt(0xFF000000.toInt() or kotlin.random.Random.nextInt(0x1000000))

        fun fromRGBA(red: Int, green: Int, blue: Int, alpha: Alpha): RGBAColor {
            return RGBAColor(red = red, green = green, blue = blue, alpha = alpha)
        }

    }
}
