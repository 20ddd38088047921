/*
 * Must run after Koin has started, since it adds a ContestModule, built with the given cache
 * duration, to the global context.
 */
@file:JvmName("ContestModuleKt")

package pl.norririo.galmelia.contest.dependencyInjection

import org.koin.core.context.loadKoinModules
import pl.norririo.library.units.duration.Duration

fun initialize(
    maxCacheDuration: Duration
) {
    loadKoinModules(
        module = ContestModule(maxCacheDuration).create()
    )
}
