/*
 * Wraps android.graphics.Color calls so none throws: a failed parse or build gives
 * Color.TRANSPARENT, and a failed channel read gives 0, which keeps IntegerColor free of
 * exceptions.
 */
package pl.norririo.galmelia.core.color

import android.graphics.Color

object SafeColor {

    /**
     * Takes what Color.parseColor accepts, such as #RRGGBB, #AARRGGBB or a known color name;
     * anything else yields transparent.
     */
    fun parseColor(
        correctString: String
    ): Int {
        return try {
            return Color.parseColor(correctString)
        } catch (t: Throwable) {
            Color.TRANSPARENT
        }
    }

    fun argb(alpha: Int, red: Int, green: Int, blue: Int): Int {
        return try {
            Color.argb(alpha, red, green, blue)
        } catch (t: Throwable) {
            Color.TRANSPARENT
        }
    }

    /**
     * The fallback 0 matches the alpha of Color.TRANSPARENT.
     */
    fun alpha(colorValue: Int): Int {
        return try {
            Color.alpha(colorValue)
        } catch (t: Throwable) {
            0
        }
    }

    fun red(colorValue: Int): Int {
        return try {
            Color.red(colorValue)
        } catch (t: Throwable) {
            0
        }
    }

    fun green(colorValue: Int): Int {
        return try {
            Color.green(colorValue)
        } catch (t: Throwable) {
            0
        }
    }

    fun blue(colorValue: Int): Int {
        return try {
            Color.blue(colorValue)
        } catch (t: Throwable) {
            0
        }
    }
}
