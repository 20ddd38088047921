/*
 * Koin definition exposing ConcreteVoucherMapFactory as VoucherMapFactory; the voucher hash
 * validator and creator it takes from the scope match the types the two voucher hash definitions
 * in this package return.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.galmelia.domain.voucher.ConcreteVoucherMapFactory
import pl.norririo.galmelia.domain.voucher.VoucherMapFactory

internal val VoucherMapFactoryDefinition: (Scope, ParametersHolder) -> VoucherMapFactory =
    { scope: Scope, _: ParametersHolder ->
        ConcreteVoucherMapFactory(
            voucherHashValidator = scope.get(),
            voucherHashCreator = scope.get()
        )

    }
