package pl.norririo.galmelia.featureFlags

import org.koin.dsl.module
import pl.norririo.library.kotlinUtils.environment.AppEnvironment
import pl.norririo.galmelia.core.application.ApplicationOptions

/**
 * The feature flags; made when Koin starts, so they are fetched at the program's start and again
 * on every change of the session.
 */
object FeatureFlagsModule {
    operator fun invoke() = module {
        single<FeatureFlags>(createdAtStart = true) {
            AppFeatureFlags(
                httpClient = get(),
                environment = if (get<ApplicationOptions>().isDevelop) AppEnvironment.DEVELOP else AppEnvironment.PRODUCTION,
                currentUserStorage = get(),
            )
        }
    }
}
