package pl.norririo.galmelia.trips.detail

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.core.navigator.EditRouteNavigator
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator
import pl.norririo.galmelia.trips.editRoute.GalmeliaEditRouteNavigator
import pl.norririo.galmelia.trips.detail.photos.OnlinePhotoLoader
import pl.norririo.galmelia.trips.comments.CommentsApi
import pl.norririo.galmelia.trips.comments.CommentsRepository
import pl.norririo.galmelia.trips.comments.CommentsViewModel
import pl.norririo.galmelia.tripsRepository.HttpRouteServerRepository
import pl.norririo.galmelia.tripsRepository.RouteServerRepository
import retrofit2.Retrofit

/**
 * What a community route's detail needs, until RouteModule compiles: the navigator the trips lists
 * open it with, the edit screen's navigator, the route from the server, its view model and its comments. Likes come from LikesModule.
 */
internal object TripDetailModule {

    operator fun invoke(): Module = module {
        single { GalmeliaRouteDetailNavigator(get<InAppNavigator>()) } bind RouteDetailNavigator::class
        single { GalmeliaEditRouteNavigator(get<InAppNavigator>()) } bind EditRouteNavigator::class
        single<RouteServerRepository> { HttpRouteServerRepository(get(), get()) }
        viewModel { RouteDetailFeatureViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), OnlinePhotoLoader(androidContext())) }
        single { CommentsRepository(get<Retrofit>(named("https://www.galmelia.pl/v3/")).create(CommentsApi::class.java)) }
        viewModel { CommentsViewModel(get(), get(), get()) }
    }
}
