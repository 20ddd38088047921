/*
 * Koin definition that builds an OfflineMapsFactory from the billing and voucher repositories
 * resolved in the scope; any parameters passed in are ignored.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.galmelia.offlineMaps.restoreData.OfflineMapsFactory

internal val OfflineMapsFactoryDefinition = { scope: Scope, _: ParametersHolder ->
    OfflineMapsFactory(
        billingRepository = scope.get(),
        voucherRepository = scope.get()
    )
}
