// Stand-in for the AdMob adaptive banner (an ad service, not rebuilt here): shows a plain
// placeholder where the banner goes.
package pl.norririo.galmelia.admob.banner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class AdaptiveBannerAd @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        setBackgroundColor(Color.parseColor("#ECEFF1"))
        addView(TextView(context).apply {
            text = "Ad"
            setTextColor(Color.parseColor("#37474F"))
            gravity = Gravity.CENTER
            minHeight = (50 * resources.displayMetrics.density).toInt()
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
