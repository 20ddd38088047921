/*
 * Registers RoutePropositionsModule with the given translations; it overloads the map initialize
 * in this package by parameter type.
 */
@file:JvmName("RoutePropositionsModuleKt")

package pl.norririo.galmelia.dependencyInjection

import org.koin.core.context.loadKoinModules
import pl.norririo.galmelia.translations.RoutePropositionTranslations

fun initialize(
    routePropositionTranslations: RoutePropositionTranslations
) {
    loadKoinModules(
        RoutePropositionsModule(routePropositionTranslations).create()
    )
}
