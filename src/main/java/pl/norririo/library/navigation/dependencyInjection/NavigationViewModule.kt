/*
 * Builds a Koin module for navigation, capturing the given resources for the two view models, and
 * offers companion lookups against the global Koin context. The lookups only work once this module
 * has been loaded, as initializeNavigationViewModule does, together with definitions for
 * permission and settings.
 */
package pl.norririo.library.navigation.dependencyInjection

import org.koin.core.component.KoinComponent
import org.koin.dsl.module
import pl.norririo.library.navigation.serviceController.AppNavigationViewController
import pl.norririo.library.navigation.serviceController.NavigationViewController
import pl.norririo.library.navigation.storage.AppNavigationViewStorage
import pl.norririo.library.navigation.storage.NavigationViewStorage
import pl.norririo.library.navigation.translations.NavigationViewResources
import pl.norririo.library.navigation.viewState.AppNavigationViewModel
import pl.norririo.library.navigationEngine.viewModel.NavigationViewModel

class NavigationViewModule {

    fun create(navigationEngineResources: NavigationViewResources) = module {
        // factory gives a new AppNavigationViewModel on every resolution, with its other
        // dependencies pulled from the container.
        factory<AppNavigationViewModel> {
            AppNavigationViewModel(
                navigationEngineViewModel = get(),
                navigationController = get(),
                permission = get(),
                userNavigationViewStorage = get(),
                navigationEngineResources = navigationEngineResources
            )
        }

        factory<NavigationViewModel> {
            NavigationViewModel(navigationEngineResources)
        }

        // single keeps one instance per Koin container, so the controller and storage are shared
        // by every view model.
        single<NavigationViewController> {
            AppNavigationViewController()
        }

        single<NavigationViewStorage> {
            AppNavigationViewStorage(settings = get())
        }
    }

    companion object : KoinComponent {
        fun getNavigationViewStorage(): NavigationViewStorage {
            return getKoin().get()
        }

        fun getNavigationViewController(): NavigationViewController {
            return getKoin().get()
        }

        /**
         * Each call returns a fresh view model because it is bound with factory.
         */
        fun getAppNavigationViewModel(): AppNavigationViewModel {
            return getKoin().get()
        }
    }
}
