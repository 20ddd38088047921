package pl.norririo.galmelia.coreAndroid.whatsNew

import android.content.Context
import kotlinx.datetime.Instant
import pl.norririo.galmelia.coreAndroid.R

/** One released version: its name, release date and what it brought. */
data class AppVersion(val version: String, val releaseDate: Instant, val description: String)

/**
 * The versions the what's new screen tells about, newest first: the installed one, then the
 * earlier ones with their notes.
 */
class VersionHistory(private val context: Context) {

    fun getCurrentVersion(): AppVersion {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return AppVersion(
            version = info.versionName.orEmpty(),
            releaseDate = Instant.fromEpochMilliseconds(info.lastUpdateTime),
            description = context.getString(R.string.msg_whats_new_in_app),
        )
    }

    fun getPreviousVersions(): List<AppVersion> = listOf(
        AppVersion("3.7.24", Instant.parse("2024-03-01T00:00:00Z"), context.getString(R.string.msg_version_3_7_24)),
        AppVersion("3.7.3", Instant.parse("2023-10-01T00:00:00Z"), context.getString(R.string.msg_version_3_7_3)),
        AppVersion("3.6.1", Instant.parse("2023-06-01T00:00:00Z"), context.getString(R.string.msg_version_3_6_1)),
        AppVersion("3.4.5", Instant.parse("2023-01-01T00:00:00Z"), context.getString(R.string.msg_version_3_4_5)),
    )
}
