/*
 * Gives the same scroll-to-fraction mapping for a ScrollView, through a ViewTreeObserver callback
 * that carries no arguments.
 */
package pl.norririo.library.viewUtilsLibrary.views.scrollView

import android.view.ViewTreeObserver
import android.widget.ScrollView
import kotlin.ranges.coerceIn

abstract class ScrollViewPercentListener(
	val scrollView: ScrollView?,
	val offset: Float,
	val max: Float?
) : ViewTreeObserver.OnScrollChangedListener {

	abstract fun animateByPercent(percent: Float)

	override fun onScrollChanged() {
		// The callback passes no position, so scrollY is read from the stored view. A null view
		// means animateByPercent is never called.
		scrollView?.let {
			val percentage: Float
			percentage = (it
				.scrollY
				.let { scrollY ->
					calcPerc(scrollY = scrollY, max = max ?: it.measuredHeight.toFloat())
				})
				.coerceIn(0f, 1f)
			animateByPercent(percentage)
		}
	}

	/**
	 * Only values above 1 are clamped here. Negative values rely on the coerceIn in
	 * onScrollChanged.
	 */
	private fun calcPerc(scrollY: Int, max: Float): Float = ((scrollY - offset) / max)
		.let {
			when {
				it > 1 -> 1f
				else -> it
			}
		}
}
