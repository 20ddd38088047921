/*
 * Restore step that deletes the offline map folder under the app's private files directory and
 * reports SUCCESS or FAILURE to the restore flow.
 */
package pl.norririo.galmelia.offlinemaps.restoreData

import android.content.Context
import java.io.File
import pl.norririo.galmelia.restoreData.restoreData.DataToRestoreDescription
import pl.norririo.galmelia.restoreData.restoreData.RestoreDataResult
import pl.norririo.galmelia.restoreData.restoreData.UserDataToRestore

class RemoveOldMapsFromPhone(private val context: Context) : UserDataToRestore {

    override val description: DataToRestoreDescription = DataToRestoreDescription(
        "remove_old_maps",
        true,
        false
    )

    override suspend fun restore(userToken: String): RestoreDataResult {
        return try {
            val offlineMapsDirectory = File(context.filesDir, "maps_galmelia")
            // deleteRecursively also returns true when the folder does not exist, so a device with
            // no maps reports SUCCESS. False means some entry could not be removed, and part of
            // the tree may remain.
            if (offlineMapsDirectory.deleteRecursively()) {
                RestoreDataResult.SUCCESS
            } else {
                RestoreDataResult.FAILURE
            }
        } catch (throwable: Throwable) {
            RestoreDataResult.FAILURE
        }
    }
}
