/*
 * Takes the core loggers and location listener, builds a CoreModule from them and adds it to the
 * global Koin context, so Koin must already be started before this is called.
 */
@file:JvmName("CoreModuleKt")

package pl.norririo.galmelia.core.dependencyInjection

import org.koin.core.context.loadKoinModules
import pl.norririo.galmelia.core.location.PassiveLocationListener
import pl.norririo.galmelia.core.logs.AnalyticsLogger
import pl.norririo.galmelia.core.logs.GalmeliaLogger

fun initialize(
    galmeliaLogger: GalmeliaLogger,
    analyticsLogger: AnalyticsLogger,
    passiveLocationListener: PassiveLocationListener,
) {
    CoreModule(
        galmeliaLogger = galmeliaLogger,
        analyticsLogger = analyticsLogger,
        passiveLocationListener = passiveLocationListener
    ).create().also {
        loadKoinModules(it)
    }
}
