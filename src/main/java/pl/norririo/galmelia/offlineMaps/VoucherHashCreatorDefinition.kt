/*
 * Koin definition returning a VoucherHashCreator backed by DefaultVoucherHashCreator, with the
 * string hasher taken from the scope and a MapSalt built from a fixed string literal.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.galmelia.domain.map.download.mapSalt.MapSalt
import pl.norririo.galmelia.domain.voucher.hash.DefaultVoucherHashCreator
import pl.norririo.galmelia.domain.voucher.hash.VoucherHashCreator

internal val VoucherHashCreatorDefinition: (Scope, ParametersHolder) -> VoucherHashCreator =
    { scope: Scope, _: ParametersHolder ->
        DefaultVoucherHashCreator(
            stringHasher = scope.get(),
            mapSalt = MapSalt("MAP_SALT_PLACEHOLDER")
        )
    }
