package pl.norririo.galmelia.core.application

import android.app.Application
import pl.norririo.library.androidUtilsLibrary.isDevelop

/** [ApplicationOptions] read from the installed application. */
class AndroidApplicationOptions(private val application: Application) : ApplicationOptions {
    override val isDevelop: Boolean
        get() = application.isDevelop()

    companion object {
        /** The app's id in the store. */
        const val APP_ID = "pl.solletia"
    }
}
