package pl.norririo.galmelia.userAccount

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import pl.norririo.library.userAccountLibrary.UserAccountInitialization
import pl.norririo.galmelia.core.feature.AppComponent
import pl.norririo.galmelia.coreAndroid.userAccount.GalmeliaUserAccountConfiguration

/**
 * Accounts: the stored session (the account library over the app's user), sign-in, sign-up,
 * sign-out and the account screens.
 */
object UserAccountComponent : AppComponent {

    lateinit var application: Application

    override fun gatherModules(): List<Module> = listOf(
        UserAccountInitialization(GalmeliaUserAccountConfiguration).createModule(),
        UserAccountModule(),
    )

    override fun startComponent(application: Application, scope: CoroutineScope) {
        this.application = application
    }
}
