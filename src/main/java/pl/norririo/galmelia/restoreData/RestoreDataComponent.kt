/*
 * Registers one RestoreDefaultRegister in Koin and, once started, turns sign-ins into restore
 * runs. The register remembers finished restores in preferences and is also bound as
 * RestoreRegister. Each later session that is a sign-in passes its token to executeRestoring.
 */
package pl.norririo.galmelia.restoreData

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.dsl.bind
import org.koin.dsl.module
import pl.norririo.galmelia.core.feature.AppComponent
import pl.norririo.galmelia.restoreData.register.RestoreDefaultRegister
import pl.norririo.galmelia.restoreData.register.RestoreRegister
import pl.norririo.galmelia.restoreData.register.memory.PreferencesRegisterMemory
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/** The restore register, which runs the registered restores each time a user signs in. */
object RestoreDataComponent : AppComponent {

    override fun gatherModules() = listOf(module {
        // A single, so the instance others reach as RestoreRegister to register restores is the
        // same one startComponent fetches and runs.
        single { RestoreDefaultRegister(PreferencesRegisterMemory(androidContext())) } bind RestoreRegister::class
    })

    override fun startComponent(application: Application, scope: CoroutineScope) {
        // Reads the global Koin context, so the modules from gatherModules must already be loaded
        // when this runs.
        val koin = GlobalContext.get()
        val register = koin.get<RestoreDefaultRegister>()
        // distinctUntilChanged keeps an equal session emitted again from counting as a fresh
        // sign-in. The collection lasts as long as the given scope.
        scope.launch {
            // The session in place at start is not a sign-in; only later ones are.
            koin.get<CurrentUserStorage>().sessionFlow.distinctUntilChanged().drop(1).collect { session ->
                if (session is CurrentUserSession.OnSignedIn) register.executeRestoring(session.token)
            }
        }
    }
}
