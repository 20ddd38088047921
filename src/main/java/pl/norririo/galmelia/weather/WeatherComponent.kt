/*
 * Connects the weather feature to the app's component lifecycle. startComponent keeps the
 * Application, and gatherModules supplies the weather Koin module.
 */
package pl.norririo.galmelia.weather

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import pl.norririo.galmelia.core.feature.AppComponent

object WeatherComponent : AppComponent {

    /**
     * Unset until startComponent runs, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var application: Application

    override fun startComponent(
        application: Application,
        scope: CoroutineScope
    ) {
        WeatherComponent.application = application
    }

    override fun gatherModules(): List<Module> {
        return listOf(WeatherModule())
    }
}
