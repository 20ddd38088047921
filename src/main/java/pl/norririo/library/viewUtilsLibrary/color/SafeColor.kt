/*
 * Wraps android.graphics.Color calls so that any Throwable they raise is swallowed and 0 is
 * returned in place of a result.
 */
package pl.norririo.library.viewUtilsLibrary.color

import android.graphics.Color
import androidx.annotation.ColorInt

object SafeColor {

	fun parseColor(correctString: String): Int = try {
		Color.parseColor(correctString)
	} catch (e: Throwable) {
		// 0 is also transparent black, so callers cannot tell a failed parse from that color.
		0
	}

	fun argb(alpha: Int, red: Int, green: Int, blue: Int): Int = try {
		Color.argb(alpha, red, green, blue)
	} catch (e: Throwable) {
		0
	}

	fun alpha(@ColorInt colorValue: Int): Int = try {
		Color.alpha(colorValue)
	} catch (e: Throwable) {
		0
	}

	fun red(@ColorInt colorValue: Int): Int = try {
		Color.red(colorValue)
	} catch (e: Throwable) {
		0
	}

	fun green(@ColorInt colorValue: Int): Int = try {
		Color.green(colorValue)
	} catch (e: Throwable) {
		0
	}

	fun blue(@ColorInt colorValue: Int): Int = try {
		Color.blue(colorValue)
	} catch (e: Throwable) {
		0
	}

}
