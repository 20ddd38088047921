/*
 * Koin definition building a VoucherMapController from the voucher map factory and map state
 * repository resolved in the scope, ignoring parameters.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.galmelia.offlineMaps.mapController.voucher.VoucherMapController

internal val VoucherMapControllerDefinition = { scope: Scope, _: ParametersHolder ->
    VoucherMapController(
        voucherMapFactory = scope.get(),
        mapStateRepository = scope.get()
    )
}
