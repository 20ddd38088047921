/*
 * Registers an HttpWeatherProvider for the given url as a Koin singleton, also bound as
 * WeatherProvider. If Koin is already running it adds the module, otherwise it starts Koin with
 * the given context. The provider is only resolvable after initialize has run.
 */
package pl.norririo.galmelia.weather

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import pl.norririo.library.weather.DefaultWeatherResources
import pl.norririo.library.weather.loader.HttpWeatherProvider
import pl.norririo.library.weather.loader.WeatherProvider

object AmistadWeather {

    fun initialize(context: Context, url: String) {
        initializeKoin(context, createModule(url))
    }

    private fun createModule(url: String): Module =
        module {
            // get() fills the provider's second argument from Koin, so that dependency must be
            // registered by the time the singleton is first requested.
            single {
                HttpWeatherProvider(
                    url,
                    get(),
                    DefaultWeatherResources
                )
            } bind WeatherProvider::class
        }

    private fun initializeKoin(context: Context, initModule: Module) {
        val modules = listOf(initModule)

        // Falls back to starting Koin when no Koin application is running yet
        try {
            loadKoinModules(modules)
        } catch (e: IllegalStateException) {
            startKoin {
                androidContext(context)
                modules(modules)
            }
        }
    }
}
