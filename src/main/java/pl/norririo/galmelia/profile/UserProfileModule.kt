/*
 * Builds the Koin module for profile screens; each get() is resolved from the Koin graph when that
 * object is first created.
 */
package pl.norririo.galmelia.profile

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import pl.norririo.galmelia.profile.domain.NetworkUserProfileRepository
import pl.norririo.galmelia.profile.domain.UserProfileRepository
import pl.norririo.galmelia.profile.viewModel.UserProfileViewModel
import pl.norririo.galmelia.myProfile.viewModel.FollowedUsersViewModel

class UserProfileModule {
    internal fun create(): Module = module {
        // A single repository instance is shared and can be injected by its interface type.
        single { NetworkUserProfileRepository(get()) } bind UserProfileRepository::class
        // factory gives a fresh view model on every injection.
        factory { UserProfileViewModel(get(), get()) }
        factory { FollowedUsersViewModel(get()) }
    }
}
