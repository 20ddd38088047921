/*
 * Loads the map feature's Koin modules in one loadKoinModules call: a MyMapModule built from the
 * legacy pinned route storage and a batch factory, plus MyMapDatabaseInjection's module from the
 * command file storage. A new CommandBatchFactory is made when none is passed.
 */
@file:JvmName("MyMapModuleKt")

package pl.norririo.galmelia.dependencyInjection

import org.koin.core.context.loadKoinModules
import pl.norririo.galmelia.command.CommandBatchFactory
import pl.norririo.galmelia.map.legacyPinnedRoute.LegacyPinnedRouteStorage
import pl.norririo.galmelia.storage.mappers.command.MyMapCommandFileStorage

fun initialize(
    legacyPinnedRouteStorage: LegacyPinnedRouteStorage,
    myMapCommandFileStorage: MyMapCommandFileStorage,
    batchFactory: CommandBatchFactory = CommandBatchFactory()
) {
    loadKoinModules(
        listOf(
            MyMapModule(
                legacyPinnedRouteStorage,
                batchFactory
            ).create(),
            MyMapDatabaseInjection.create(myMapCommandFileStorage)
        )
    )
}
