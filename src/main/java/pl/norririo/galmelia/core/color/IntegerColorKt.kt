/*
 * Converts an RGBAColor to an IntegerColor, keeping its alpha channel.
 */
@file:JvmName("IntegerColorKt")

package pl.norririo.galmelia.core.color

fun RGBAColor.toIntegerColor(): IntegerColor {
    return IntegerColor.fromRgb(red, green, blue, alpha.asIntValue())
}
