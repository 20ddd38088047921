package pl.solletia.introView.whatsNew

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import org.koin.java.KoinJavaComponent.get
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.galmelia.core.application.AndroidApplicationOptions
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.whatsNew.NewVersionRepository
import pl.solletia.databinding.LayoutNewUpdateAvailableBinding

/**
 * The home's new-version banner: shown only while a newer version in the store is known; its
 * button opens the store (the web page when no store app answers), close hides it.
 */
fun LayoutNewUpdateAvailableBinding.showNewVersion() {
    val newVersion = get<NewVersionRepository>(NewVersionRepository::class.java).newVersion
    root.setVisibilityBoolean(newVersion != null)
    if (newVersion == null) return
    val context = root.context
    updateAvailableText.text = context.getString(R.string.msg_new_app_version_available, newVersion)
    updateAvailableCloseIc.onClick { root.setVisibilityBoolean(false) }
    openPlayStore.onClick {
        val id = AndroidApplicationOptions.APP_ID
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }
}
