package pl.norririo.galmelia.core.settings

import android.content.Context
import pl.solletia.BuildConfig
import java.io.File

/** Fixed values of the app: its version, UI timing and where downloaded data is kept. */
object ApplicationConstants {
    val buildVersion: String = BuildConfig.VERSION_NAME

    /** How long a screen waits for an animation to finish, in milliseconds. */
    const val animationDelay: Long = 300L

    /** Offline maps and their attachments. */
    fun getMapDirectory(context: Context): File = directory(context, "maps")

    /** Elevation (HGT) files. */
    fun getAltitudeDataDirectory(context: Context): String = directory(context, "altitude").path

    /** Vector tiles downloaded by the given user. */
    fun getVectorTilesDataDirectory(context: Context, userId: Int): File =
        directory(context, "vectorTiles/data/$userId")

    /** Vector tiles of regions the given user claimed. */
    fun getVectorTilesClaimedDirectory(context: Context, userId: Int): File =
        directory(context, "vectorTiles/claimed/$userId")

    private fun directory(context: Context, name: String) = File(context.filesDir, name).apply { mkdirs() }
}
