// Stand-in for the AdMob full-screen (interstitial) ad (an ad service, not rebuilt here): when the
// app's policy allows one, it shows a plain placeholder dialog where the ad goes and reports it
// shown to the policy.
package pl.norririo.galmelia.admob.fullscreen

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import pl.norririo.galmelia.inAppAds.fullscreen.FullscreenPolicy

class FullscreenAd(
    private val activity: Activity,
    val adUnitId: String,
    private val policy: FullscreenPolicy,
) {
    private var loaded = false

    /** How many ads this instance has shown. */
    var shownCount = 0
        private set

    fun load() {
        loaded = true
    }

    fun show() {
        if (!loaded || !policy.shouldShow()) return
        Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
            setContentView(TextView(activity).apply {
                text = "Ad"
                textSize = 32f
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.parseColor("#37474F"))
                setOnClickListener { dismiss() }
            })
            show()
        }
        shownCount++
        policy.onShown()
    }
}
