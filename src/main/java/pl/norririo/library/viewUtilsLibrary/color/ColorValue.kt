/*
 * Represents a color as one or two packed ARGB ints. The companion factories accept a resource id,
 * a single int or an int array, and every path ends in mapToSingle or mapToDouble. When
 * parseFromHex is set, those two helpers rebuild each value as an opaque RGB color.
 */
package pl.norririo.library.viewUtilsLibrary.color

import android.content.res.Resources
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

sealed class ColorValue {

	data class Single(@ColorInt val color: Int) : ColorValue() {
		override val firstColor: Int = color
		override fun toString(): String = "Single color $firstColor"
	}

	data class Double(
		override val firstColor: Int,
		@ColorInt val secondColor: Int
	) : ColorValue() {

		override fun toString(): String = "Double color $firstColor and $secondColor"
	}

	abstract val firstColor: Int

	companion object {

		fun fromResource(@ColorRes intResource: Int, resources: Resources): ColorValue =
			fromColor(resources.getColor(intResource), false)

		fun fromColor(@ColorInt intColor: Int, parseFromHex: Boolean): ColorValue =
			mapToSingle(intColor, parseFromHex)

		/**
		 * Returns null when the array is null or its size is anything other than 1 or 2. Longer
		 * arrays are rejected, not truncated.
		 */
		fun fromIntArray(intArray: IntArray?, parseFromHex: Boolean): ColorValue? =
			when (intArray?.size) {
				1 -> mapToSingle(intArray[0], parseFromHex)
				2 -> mapToDouble(intArray[0], intArray[1], parseFromHex)
				else -> null
			}

		private fun mapToDouble(
			firstColor: Int,
			secondColor: Int, parseFromHex:
			Boolean
		): ColorValue = Double(
			firstColor = if (parseFromHex) fromHexColor(firstColor) else firstColor,
			secondColor = if (parseFromHex) fromHexColor(secondColor) else secondColor
		)

		private fun mapToSingle(color: Int, parseFromHex: Boolean): ColorValue =
			Single(color = if (parseFromHex) fromHexColor(color) else color)


		/**
		 * Keeps only the low 24 bits, formats them as "#RRGGBB" and reparses them, so alpha always
		 * becomes FF. For example, 0x80FF0000 becomes "#FF0000", which parses to 0xFFFF0000.
		 */
		private fun fromHexColor(hexColor: Int): Int {
			return Color.parseColor(String.format("#%06X", 0xFFFFFF and hexColor))
		}

	}
}
