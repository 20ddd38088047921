package pl.solletia

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.galmelia.core.navigator.InAppNavigator

/**
 * The program's start: Koin with every module and component in the build, then each component.
 */
class GalmeliaApplication : Application() {

    private val scope: CoroutineScope = MainScope()

    private val appModule: Module = module {
        single<InAppNavigator> { AppInAppNavigator() }
    }

    private val modules: List<Module> = listOf(appModule)

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@GalmeliaApplication)
            modules(modules)
        }
    }
}
