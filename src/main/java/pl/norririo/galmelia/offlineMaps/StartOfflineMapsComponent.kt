/*
 * Sets up offline map data restoring. It pulls four restore helpers and the restore register from
 * the application's Koin scope, passes an offline map restore with a null argument to a new
 * OfflineMapDataUpdater, registers three user-data restorers with the register, then starts the
 * bought-map stats restore. Being a suspend function, it has to be called from a coroutine.
 */
package pl.norririo.galmelia.offlineMaps

import android.app.Application

import org.koin.android.ext.android.getKoinScope

import pl.norririo.galmelia.offlineMaps.restoreData.BoughtMapStatsRestore
import pl.norririo.galmelia.offlineMaps.restoreData.OfflineMapsDataRestore
import pl.norririo.galmelia.offlineMaps.restoreData.RemoveOldMapsFromPhone
import pl.norririo.galmelia.offlineMaps.restoreData.voucher.LocalVoucherRestoreData
import pl.norririo.galmelia.repository.OfflineMapDataUpdater
import pl.norririo.galmelia.restoreData.register.RestoreRegister

internal suspend fun startOfflineMapsComponent(application: Application) {
    val offlineMapsDataRestore: OfflineMapsDataRestore =
        application.getKoinScope().get()
    val localVoucherRestoreData: LocalVoucherRestoreData =
        application.getKoinScope().get()
    val removeOldMapsFromPhoneRestorData: RemoveOldMapsFromPhone =
        application.getKoinScope().get()
    val boughtMapStatsRestore: BoughtMapStatsRestore =
        application.getKoinScope().get()
    val restoreRegister: RestoreRegister =
        application.getKoinScope().get()
    val boughtMapsUpdater = OfflineMapDataUpdater()
    with(restoreRegister) {
        // The restore is handed over as a lambda, so the updater decides when and whether it runs.
        boughtMapsUpdater.update {
            offlineMapsDataRestore.restore(null)
        }
        // The same offlineMapsDataRestore used in the lambda above is also registered here, so it
        // takes part in later restores too.
        registerUserDataToRestore(localVoucherRestoreData)
        registerUserDataToRestore(offlineMapsDataRestore)
        registerUserDataToRestore(removeOldMapsFromPhoneRestorData)

        boughtMapStatsRestore.start()
    }
}
