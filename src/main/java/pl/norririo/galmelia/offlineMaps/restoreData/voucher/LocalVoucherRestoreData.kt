/*
 * Restore step that copies the voucher map ids from the local encrypted file into the voucher
 * repository. The file is read again on every restore call. An empty or unreadable file saves
 * nothing but still returns SUCCESS. FAILURE comes only from an exception thrown while reading the
 * ids or saving them.
 */
package pl.norririo.galmelia.offlinemaps.restoreData.voucher

import java.io.File
import pl.norririo.galmelia.domain.voucher.VoucherRepository
import pl.norririo.galmelia.restoreData.restoreData.DataToRestoreDescription
import pl.norririo.galmelia.restoreData.restoreData.RestoreDataResult
import pl.norririo.galmelia.restoreData.restoreData.UserDataToRestore

class LocalVoucherRestoreData(
    private val voucherRepository: VoucherRepository,
    private val localVoucherFileDirectory: File
) : UserDataToRestore {

    override val description: DataToRestoreDescription = DataToRestoreDescription(
        "local_voucher",
        true,
        false
    )

    /**
     * userToken is not used here, because the ids come only from the local file.
     */
    override suspend fun restore(userToken: String): RestoreDataResult {
        return try {
            val mapIds = LocalVoucherIdsFile(localVoucherFileDirectory).getIdsFromFile()
            if (mapIds.isNotEmpty()) {
                voucherRepository.save(mapIds)
            }
            RestoreDataResult.SUCCESS
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            RestoreDataResult.FAILURE
        }
    }
}
