/*
 * Defines the Koin module for route propositions: two repository singletons that share the
 * container's HttpClient, and two RoutePropositionsViewModel factories, one per repository, keyed
 * by qualifier. The companion resolves those view models from the root scope by the same private
 * qualifiers, so this module must already be loaded, as the initialize function does, before
 * either lookup.
 */
package pl.norririo.galmelia.dependencyInjection

import io.ktor.client.HttpClient
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module
import pl.norririo.galmelia.repository.kotlinService.KotlinServiceRoutePropositionRepository
import pl.norririo.galmelia.repository.phpService.PhpServiceRoutePropositionRepository
import pl.norririo.galmelia.translations.RoutePropositionTranslations
import pl.norririo.galmelia.viewModel.RoutePropositionsViewModel

class RoutePropositionsModule(
    private val translations: RoutePropositionTranslations
) {
    internal fun create(): Module {
        return module {
            single {
                KotlinServiceRoutePropositionRepository(get<HttpClient>())
            }
            single {
                // The lambda reads translations.routesForYou each time it is invoked, so it sees
                // the current value rather than one captured at module creation.
                PhpServiceRoutePropositionRepository(get<HttpClient>()) { translations.routesForYou }
            }
            // One view model per backend, told apart by qualifier
            factory(phpServiceQualifier) {
                RoutePropositionsViewModel(get<PhpServiceRoutePropositionRepository>())
            }
            factory(kotlinServiceQualifier) {
                RoutePropositionsViewModel(get<KotlinServiceRoutePropositionRepository>())
            }
        }
    }

    companion object : KoinComponent {
        private val phpServiceQualifier = qualifier("phpService")
        private val kotlinServiceQualifier = qualifier("kotlinService")

        @OptIn(KoinInternalApi::class)
        fun createHomeRoutePropositionsViewModel(): RoutePropositionsViewModel {
            // Being a factory, each call returns a new view model; if the module is not loaded,
            // get throws instead of returning null.
            return getKoin().scopeRegistry.rootScope.get(qualifier = phpServiceQualifier)
        }

        @OptIn(KoinInternalApi::class)
        fun createAdditionalRoutePropositionsViewModel(): RoutePropositionsViewModel {
            return getKoin().scopeRegistry.rootScope.get(qualifier = kotlinServiceQualifier)
        }
    }
}
