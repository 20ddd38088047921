package pl.norririo.galmelia.core.feature

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module

/** Keeps the running Application for core code that has no Context of its own. */
object CoreComponent : AppComponent {
    lateinit var application: Application
        private set

    override fun gatherModules(): List<Module> = emptyList()

    override fun startComponent(application: Application, scope: CoroutineScope) {
        CoreComponent.application = application
    }
}
