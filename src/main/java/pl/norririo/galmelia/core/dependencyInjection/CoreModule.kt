/*
 * Wraps three already built objects in a Koin module so that each one resolves as a singleton.
 * Every call to create builds a new Module that holds the same instances.
 */
package pl.norririo.galmelia.core.dependencyInjection

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import pl.norririo.galmelia.core.location.PassiveLocationListener
import pl.norririo.galmelia.core.logs.AnalyticsLogger
import pl.norririo.galmelia.core.logs.GalmeliaLogger

internal class CoreModule(
    private val galmeliaLogger: GalmeliaLogger,
    private val analyticsLogger: AnalyticsLogger,
    private val passiveLocationListener: PassiveLocationListener,
) {

    internal fun create(): Module = module {
        single { galmeliaLogger } bind GalmeliaLogger::class
        single { analyticsLogger } bind AnalyticsLogger::class
        // Only the declared type PassiveLocationListener is registered here, with no extra bind.
        single { passiveLocationListener }
    }

}
