/*
 * Builds the Koin module that creates AndroidUserProfileViewModel, resolving its three constructor
 * arguments by type from the graph.
 */
package pl.norririo.galmelia.userProfile.configuration

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import pl.norririo.galmelia.userProfile.AndroidUserProfileViewModel

internal object AndroidUserProfileModule {
    operator fun invoke() = module {
        viewModel { AndroidUserProfileViewModel(get(), get(), get()) }
    }
}
