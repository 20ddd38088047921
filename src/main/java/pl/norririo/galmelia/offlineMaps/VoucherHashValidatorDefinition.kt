/*
 * Koin definition that supplies the VoucherHashValidator interface as DefaultVoucherHashValidator,
 * taking the map download API and the sign-out user controller from the scope; parameters are
 * ignored.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.galmelia.domain.voucher.hash.validate.DefaultVoucherHashValidator
import pl.norririo.galmelia.domain.voucher.hash.validate.VoucherHashValidator

internal val VoucherHashValidatorDefinition: (Scope, ParametersHolder) -> VoucherHashValidator =
    { scope: Scope, _: ParametersHolder ->
        DefaultVoucherHashValidator(
            mapDownloadApi = scope.get(),
            signOutUserController = scope.get()
        )
    }
