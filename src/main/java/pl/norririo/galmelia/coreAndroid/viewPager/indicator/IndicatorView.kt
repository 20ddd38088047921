package pl.norririo.galmelia.coreAndroid.viewPager.indicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** One dot for each page of a pager; the selected page's dot is dark. */
class IndicatorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun create(size: Int) {
        removeAllViews()
        val dot = (8 * resources.displayMetrics.density).toInt()
        repeat(size) {
            addView(View(context), LayoutParams(dot, dot).apply { setMargins(dot / 2, 0, dot / 2, 0) })
        }
        select(0)
    }

    fun select(position: Int) {
        for (index in 0 until childCount) {
            getChildAt(index).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (index == position) 0xFF212121.toInt() else 0xFFBDBDBD.toInt())
            }
        }
    }
}
