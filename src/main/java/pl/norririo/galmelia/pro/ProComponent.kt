/*
 * Plugs the pro feature into app startup by contributing ProModule to Koin and, when started,
 * resolving ConfirmPremiumScope from the application's Koin scope and calling init on it.
 */
package pl.norririo.galmelia.pro

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.getKoinScope
import org.koin.core.module.Module
import pl.norririo.galmelia.core.feature.AppComponent

object ProComponent : AppComponent {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun startComponent(application: Application, scope: CoroutineScope) {
        with(application.getKoinScope()) {
            get<ConfirmPremiumScope>().init()
        }
    }

    override fun gatherModules(): List<Module> = listOf(ProModule())
}
