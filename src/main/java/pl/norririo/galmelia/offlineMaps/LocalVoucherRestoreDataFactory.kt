/*
 * Builds LocalVoucherRestoreData from a scope-resolved voucher repository and the absolute root of
 * the device's shared external storage, which is read from Environment each time Koin invokes this
 * factory.
 */
package pl.norririo.galmelia.offlineMaps

import android.os.Environment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.norririo.galmelia.offlineMaps.restoreData.voucher.LocalVoucherRestoreData

internal object LocalVoucherRestoreDataFactory : (Scope, ParametersHolder) -> LocalVoucherRestoreData {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalVoucherRestoreData {
        return LocalVoucherRestoreData(
            voucherRepository = scope.get(),
            filesDirectory = Environment.getExternalStorageDirectory().absoluteFile
        )
    }
}
