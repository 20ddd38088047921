/*
 * Registers the trip-route storage with Koin. It provides one shared SavedRoutesRepository built
 * from the routes database and current-user storage, plus three header repositories (record,
 * saved, planned) that all read from it. gatherModules hands this single module to the app, and
 * startComponent does nothing.
 */
package pl.norririo.galmelia.tripsStructure

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import pl.norririo.galmelia.core.feature.AppComponent
import pl.norririo.galmelia.database.routes.RoutesDbRepository
import pl.norririo.galmelia.tripsRepository.RouteHeaderRepository
import pl.norririo.galmelia.tripsStructure.routes.RoutesRepositoryController
import pl.norririo.galmelia.tripsStructure.routes.SavedRoutesRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

object TripDatabaseComponent : AppComponent {

    override fun gatherModules() =
        listOf(
            recordModule,
        )
    override fun startComponent(application: Application, scope: CoroutineScope) = Unit

    private val recordModule = module {
        viewModels()
        singles()
    }

    private fun Module.viewModels() {
    }

    private fun Module.singles() {
        // Left unqualified so that the get() calls in the three definitions below resolve to this
        // same instance. RoutesDbRepository and CurrentUserStorage must be registered in some
        // other module, because this one does not define them.
        single<SavedRoutesRepository> { RoutesRepositoryController(get<RoutesDbRepository>(), get<CurrentUserStorage>()) }
        // Each header repository is keyed by a name qualifier and also bound to
        // RouteHeaderRepository, so it can be resolved by that interface as well as by name.
        single<RecordedRouteHeaderRepository>(named("record")) {
            RecordedRouteHeaderRepository(
                savedRoutesRepository = get(),
            )
        } bind RouteHeaderRepository::class
        single<SavedRouteHeaderRepository>(named("saved")) {
            SavedRouteHeaderRepository(
                savedRoutesRepository = get(),
            )
        } bind RouteHeaderRepository::class
        single<PlannedRouteHeaderRepository>(named("planned")) {
            PlannedRouteHeaderRepository(
                savedRoutesRepository = get(),
            )
        } bind RouteHeaderRepository::class
    }
}
