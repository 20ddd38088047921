/*
 * Turns the vertical scroll of a NestedScrollView into a fraction from 0 to 1 and passes it to the
 * subclass's animateByPercent on every scroll change.
 */
package pl.norririo.library.viewUtilsLibrary.views.scrollView

import androidx.core.widget.NestedScrollView
import kotlin.ranges.coerceIn

abstract class NestedScrollViewPercentListener(
    val offset: Float,
    val max: Float?
) : NestedScrollView.OnScrollChangeListener {

    abstract fun animateByPercent(percent: Float)
    override fun onScrollChange(
        scrollView: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        animateByPercent(
            percent = calcPerc(
                scrollY = scrollY,
                max = max ?: scrollView.measuredHeight.toFloat()
            ).coerceIn(0f, 1f)
        )
    }

    /**
     * Shifts scrollY by offset and divides by max. With offset 100 and max 400, scrollY 300 gives
     * 0.5 and scrollY 50 gives -0.125, which the caller's coerceIn raises to 0.
     */
    private fun calcPerc(scrollY: Int, max: Float): Float = ((scrollY - offset) / max)
        .let {
            when {
                it > 1 -> 1f
                else -> it
            }
        }
}
