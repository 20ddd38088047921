/*
 * Compares a version code kept in the "whats_new" preferences with the running build's code. The
 * view shows while the two differ, its text opens WhatsNewActivity, and closing stores the running
 * code and hides the view. That stored code is the only state, so after each later update the
 * notice shows once more until it is closed.
 */
package pl.solletia.introView.whatsNew

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.edit
import androidx.core.view.isVisible
import pl.norririo.galmelia.coreAndroid.whatsNew.WhatsNewActivity
import pl.solletia.BuildConfig
import pl.solletia.databinding.ViewWhatsNewBinding

/**
 * Tells on the home screen that the app has been updated, once a version; closing it hides it.
 */
class WhatsNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val viewBinding = ViewWhatsNewBinding.inflate(LayoutInflater.from(context), this, true)
    private val preferences = context.getSharedPreferences("whats_new", Context.MODE_PRIVATE)

    init {
        // With nothing stored, the default is the running code, so a fresh install stays hidden.
        // The last step of init then stores that code, so a later update, say stored 41 and
        // running 42, shows the notice.
        val lastSeen = preferences.getInt(LAST_SEEN_VERSION, BuildConfig.VERSION_CODE)
        isVisible = lastSeen != BuildConfig.VERSION_CODE
        viewBinding.hasBeenUpdatedText.setOnClickListener { context.startActivity(Intent(context, WhatsNewActivity::class.java)) }
        viewBinding.welcomeClose.setOnClickListener {
            preferences.edit { putInt(LAST_SEEN_VERSION, BuildConfig.VERSION_CODE) }
            isVisible = false
        }
        if (!preferences.contains(LAST_SEEN_VERSION)) preferences.edit { putInt(LAST_SEEN_VERSION, BuildConfig.VERSION_CODE) }
    }

    private companion object {
        const val LAST_SEEN_VERSION = "last_seen_version"
    }
}
