package pl.norririo.galmelia.trips.detail

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator
import pl.norririo.galmelia.tripsRepository.HttpRouteServerRepository
import pl.norririo.galmelia.tripsRepository.RouteServerRepository

/**
 * What a community route's detail needs, until RouteModule compiles: the navigator the trips lists
 * open it with, the route from the server and its view model. Likes come from LikesModule.
 */
internal object TripDetailModule {

    operator fun invoke(): Module = module {
        single { GalmeliaRouteDetailNavigator(get<InAppNavigator>()) } bind RouteDetailNavigator::class
        single<RouteServerRepository> { HttpRouteServerRepository(get(), get()) }
        viewModel { TripDetailViewModel(get(), get(), get()) }
    }
}
