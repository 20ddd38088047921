/*
 * Starts the offline maps component at application launch. It resolves its restore helpers from
 * Koin, runs the offline map data restore with no user account inside an OfflineMapDataUpdater
 * update, registers three helpers with the RestoreRegister, then starts the bought map stats
 * restore.
 */
package pl.norririo.galmelia.offlinemaps

import android.app.Application
import org.koin.android.ext.android.getKoinScope
import pl.norririo.galmelia.offlinemaps.restoreData.BoughtMapStatsRestore
import pl.norririo.galmelia.offlinemaps.restoreData.OfflineMapsDataRestore
import pl.norririo.galmelia.offlinemaps.restoreData.RemoveOldMapsFromPhone
import pl.norririo.galmelia.offlinemaps.restoreData.voucher.LocalVoucherRestoreData
import pl.norririo.galmelia.repository.OfflineMapDataUpdater
import pl.norririo.galmelia.restoreData.register.RestoreRegister

internal suspend fun Application.startOfflineMapsComponent(){
    // All helpers are resolved from the Koin scope up front, so a missing definition throws before
    // any restore runs.
    val offlineMapsDataRestore = getKoinScope().get<OfflineMapsDataRestore>()
    val voucherRestoreData = getKoinScope().get<LocalVoucherRestoreData>()
    val removeOldMapsFromPhone = getKoinScope().get<RemoveOldMapsFromPhone>()
    val boughtMapStatsRestore = getKoinScope().get<BoughtMapStatsRestore>()
    val restoreRegister = getKoinScope().get<RestoreRegister>()

    // A null account is passed here, and this same instance is also registered with the register
    // below.
    OfflineMapDataUpdater().update {
        offlineMapsDataRestore.restore(
            userAccount = null
        )
    }
    restoreRegister.registerUserDataToRestore(
        userDataRestore = voucherRestoreData
    )
    restoreRegister.registerUserDataToRestore(
        userDataRestore = offlineMapsDataRestore
    )
    restoreRegister.registerUserDataToRestore(
        userDataRestore = removeOldMapsFromPhone
    )


    // Called last, after all three registrations.
    boughtMapStatsRestore.start()
}
