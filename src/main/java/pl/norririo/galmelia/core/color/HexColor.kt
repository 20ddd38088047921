/*
 * Keeps the hex text exactly as given and reaches every other form by first parsing that text into
 * a packed Int.
 */
package pl.norririo.galmelia.core.color

import kotlinx.serialization.Serializable

import pl.norririo.galmelia.core.color.alpha.Alpha

@Serializable
data class HexColor(private val value: String): Color() {
    override fun asRGBA(): RGBAColor {
        return asIntHex().asRGBA()
    }

    override fun asIntHex(): IntHexColor {
        // Parsed as Long so 8-digit values with the top bit set don't overflow Int
        val digits = value.drop(1)
        // The short form doubles each digit, so "#abc" becomes "aabbcc" before it is parsed as
        // base 16.
        val full = if (digits.length == 3) digits.map { "$it$it" }.joinToString("") else digits
        return IntHexColor(full.toLong(16).toInt())
    }

    override fun withAlpha(alpha: Alpha): RGBAColor {
        return asRGBA().withAlpha(alpha)
    }

    fun asString(): String {
        return value
    }

    /**
     * Only the letter digits change case, so "#AbC" compares equal to "#abc" here but not through
     * equals.
     */
    fun asLowercaseString(): String {
        return value.lowercase()
    }

    override fun asHex() = this
}
