/*
 * Registers the contest singletons in a Koin module and gives lookups for two of them from the
 * root scope. The provider gets the container's networking instance and a cache built from the
 * container's Settings plus the duration given to the constructor. The companion lookups work only
 * after the module from create has been loaded into a started Koin context. Otherwise, resolving
 * these types fails.
 */
package pl.norririo.galmelia.contest.dependencyInjection

import com.russhwolf.settings.Settings
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.library.units.duration.Duration
import pl.norririo.galmelia.contest.dependencyInjection.provider.ContestCache
import pl.norririo.galmelia.contest.dependencyInjection.provider.ContestNetworking
import pl.norririo.galmelia.contest.dependencyInjection.provider.ContestProvider
import pl.norririo.galmelia.contest.dependencyInjection.service.ContestService

class ContestModule(
    private val maxCacheDuration: Duration
) {
    internal fun create(): Module {
        return module {
            single { ContestService(get()) }
            single { ContestNetworking(get()) }
            single {
                ContestProvider(
                    networking = get(),
                    cache = ContestCache(
                        get<Settings>(),
                        maxCacheDuration
                    )
                )
            }
        }
    }

    @OptIn(KoinInternalApi::class)
    companion object : KoinComponent {

        fun createContestService(): ContestService {
            return getKoin().scopeRegistry.rootScope.get<ContestService>()
        }

        fun createContestProvider(): ContestProvider {
            return getKoin().scopeRegistry.rootScope.get<ContestProvider>()
        }
    }
}
