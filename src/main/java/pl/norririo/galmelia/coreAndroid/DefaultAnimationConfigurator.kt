package pl.norririo.galmelia.coreAndroid

import android.transition.Fade
import android.view.Window

/** Window transitions for screens opened with a shared animation. */
object DefaultAnimationConfigurator {

    /** A fade in and out that leaves the status and navigation bars out; call before setContentView. */
    fun setupEnterAnimationWithoutSystemViews(window: Window) {
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        val fade = Fade().apply {
            excludeTarget(android.R.id.statusBarBackground, true)
            excludeTarget(android.R.id.navigationBarBackground, true)
        }
        window.enterTransition = fade
        window.exitTransition = fade
    }
}
