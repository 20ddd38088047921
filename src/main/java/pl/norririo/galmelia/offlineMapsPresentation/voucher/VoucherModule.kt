/*
 * Declares a Koin module that builds a new VoucherViewModelStore from three container dependencies
 * on every request; invoke exposes it.
 */
package pl.norririo.galmelia.offlineMapsPresentation.voucher

import org.koin.core.module.Module
import org.koin.dsl.module

import pl.norririo.galmelia.offlineMapsPresentation.mapController.voucher.VoucherMapController
import pl.norririo.galmelia.offlineMapsRepository.map.MapRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

object VoucherModule {

    private val voucherModule = module {
        factory {
            VoucherViewModelStore(
                get<CurrentUserStorage>(),
                get<MapRepository>(),
                get<VoucherMapController>()
            )
        }
    }

    /**
     * Each call returns the same module instance, built once with the object.
     */
    operator fun invoke(): Module {
        return voucherModule
    }

}
