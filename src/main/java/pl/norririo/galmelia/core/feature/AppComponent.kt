package pl.norririo.galmelia.core.feature

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module

/**
 * A feature's entry point: the Application loads the Koin modules each component gathers, then
 * starts every component once Koin is up.
 */
interface AppComponent {
    fun gatherModules(): List<Module>

    fun startComponent(application: Application, scope: CoroutineScope)
}
