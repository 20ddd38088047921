/*
 * Koin module for house ads. It binds AdsRepository to an AdvertisementRepository over the shared
 * HttpClient and builds the home ad view model.
 */
package pl.norririo.galmelia.ads

import io.ktor.client.HttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.galmelia.ads.presentation.view.MainPageAdvertisementViewModel
import pl.norririo.galmelia.ads.repository.AdsRepository
import pl.norririo.galmelia.ads.repository.AdvertisementRepository

object AdsModule {
    operator fun invoke(): Module = module {
        // factory gives a new repository at each injection, not a singleton.
        factory<AdsRepository> { AdvertisementRepository(get<HttpClient>()) }
        // The two get() calls are resolved by type from other modules, and the Application comes
        // from Koin's Android context.
        viewModel { MainPageAdvertisementViewModel(get(), get(), androidApplication()) }
    }
}
