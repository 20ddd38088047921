/*
 * Registers the PRO server client, Pro, ConfirmPremiumScope and the two PRO view models with Koin.
 */
package pl.norririo.galmelia.pro

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pl.norririo.galmelia.pro.buyPro.BuyProViewModel
import pl.norririo.galmelia.pro.buyProIntro.BuyProIntroViewModel

object ProModule {
    operator fun invoke() = module {
        single<ProServer> { NetworkProServer(get()) }
        single { Pro(get(), get(), get(), get()) }
        // One shared instance, so the intro screen's view model reads the same sendingStatus as
        // the start-up confirmation.
        single { ConfirmPremiumScope(get(), get(), get()) }
        viewModel { BuyProViewModel(get(), get()) }
        viewModel { BuyProIntroViewModel(get()) }
    }
}
