/*
 * Declares the Koin module that builds the four stamps screen view models, with Koin resolving
 * each get() dependency when a view model is created.
 */
package pl.norririo.galmelia.stamps.configuration

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.galmelia.stamps.completed.AppCompletedStampViewModel
import pl.norririo.galmelia.stamps.group.AppStampGroupDetailViewModel
import pl.norririo.galmelia.stamps.intro.AppStampIntroViewModel
import pl.norririo.galmelia.stamps.map.AppStampsMapViewModel

object StampsModules {

    /**
     * Each call builds a fresh Module instance.
     */
    operator fun invoke(): Module = module {
        viewModel { AppStampIntroViewModel(get()) }
        viewModel { AppStampGroupDetailViewModel(get()) }
        viewModel { AppStampsMapViewModel(get(), get()) }
        viewModel { AppCompletedStampViewModel(get()) }
    }
}
