package pl.norririo.galmelia.coreAndroid.previousVersion

import android.content.Context

/** Whether this install replaced an earlier version of the app (an update, not a fresh install). */
class PreviousVersionRepository(private val context: Context) {

    fun userHadPreviousVersion(): Boolean {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return info.lastUpdateTime > info.firstInstallTime
    }
}
