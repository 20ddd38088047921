/*
 * Koin module for the weather feature that builds WeatherDetailViewModel. Both the WeatherProvider
 * and the CurrentUserStorage it needs come from Koin and must already be registered.
 */
package pl.norririo.galmelia.weather

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pl.norririo.library.weather.loader.WeatherProvider
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.weather.weatherDetail.WeatherDetailViewModel

object WeatherModule {

    /**
     * Each call builds a fresh module, as WeatherComponent.gatherModules does.
     */
    operator fun invoke() = module {

        viewModel<WeatherDetailViewModel>() {
            WeatherDetailViewModel(
                get<WeatherProvider>(),
                get<CurrentUserStorage>()
            )
        }
    }
}
