package pl.norririo.library.viewUtilsLibrary

import android.content.Context
import android.util.TypedValue
import androidx.annotation.ColorInt

/** [value] dp in whole pixels (top-level form, as called by FeaturesInPoint and OsmDataMapInsets). */
fun dip(context: Context, value: Number): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()

/** [color] with its alpha replaced by [alpha] (0..255). */
@ColorInt
fun setAlphaOnColor(@ColorInt color: Int, alpha: Int): Int =
    (color and 0x00FFFFFF) or (alpha.coerceIn(0, 255) shl 24)
