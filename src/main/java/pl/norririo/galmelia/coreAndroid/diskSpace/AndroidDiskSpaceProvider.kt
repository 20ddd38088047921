/*
 * Reports the available space of the app's files folder in whole mebibytes, rounded down (1.5 MiB
 * gives 1).
 */
package pl.norririo.galmelia.coreAndroid.diskSpace

import android.content.Context
import android.os.StatFs

class AndroidDiskSpaceProvider(private val context: Context) : DiskSpaceProvider {
    override val freeSpaceMB: Long
        get() = StatFs(context.filesDir.path).availableBytes / (1024 * 1024)
}
