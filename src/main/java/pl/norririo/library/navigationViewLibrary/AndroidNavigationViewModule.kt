/*
 * Builds a Koin module each time the object is invoked. The module holds the navigation view's
 * resources and the view models of its screens.
 */
package pl.norririo.library.navigationViewLibrary

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.navigationEngine.translations.NavigationEngineResources
import pl.norririo.library.navigationViewLibrary.navigationDirection.NavigationDirectionViewModel
import pl.norririo.library.navigationViewLibrary.routeTooFar.RouteTooFarModel
import pl.norririo.library.navigationViewLibrary.routeTooFar.RouteTooFarViewModel

object AndroidNavigationViewModule {
    operator fun invoke(): Module = module {
        // There is one resources instance, which can also be resolved as
        // NavigationEngineResources.
        single { AndroidNavigationViewResources() } bind NavigationEngineResources::class

        // A factory creates a new view model on every resolution. Its model comes from the
        // container and its permissions from CoroutinePermissions.getInstance().
        factory {
            AndroidNavigationViewModel(
                application = androidApplication(),
                model = get(),
                permissions = CoroutinePermissions.getInstance(),
            )
        }
        factory { NavigationDirectionViewModel(CoroutinePermissions.getInstance()) }
        factory { RouteTooFarModel() }
        factory { RouteTooFarViewModel(get()) }
    }
}
