/*
 * Loads the navigation definitions into the already started global Koin context, building a new
 * module on each call.
 */
@file:JvmName("NavigationViewModuleKt")

package pl.norririo.library.navigation.dependencyInjection

import org.koin.core.context.loadKoinModules
import pl.norririo.library.navigation.translations.NavigationViewResources

fun initializeNavigationViewModule(navigationEngineResources: NavigationViewResources) {
    loadKoinModules(
        NavigationViewModule().create(navigationEngineResources)
    )
}
