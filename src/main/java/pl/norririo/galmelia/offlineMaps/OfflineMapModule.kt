/*
 * Fills a Koin module by running OfflineMapsComponent's view model, factory and single
 * registrations, in that order.
 */
package pl.norririo.galmelia.offlineMaps

import org.koin.core.module.Module

internal object OfflineMapModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        with(OfflineMapsComponent) {
            viewModels(module)
            factories(module)
            singles(module)
        }
    }
}
