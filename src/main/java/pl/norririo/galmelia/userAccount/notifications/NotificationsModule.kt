package pl.norririo.galmelia.userAccount.notifications

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pl.norririo.galmelia.notificationRepository.NotificationApi
import pl.norririo.galmelia.notificationRepository.NotificationRepository
import pl.norririo.galmelia.notificationRepository.RetrofitNotificationRepository
import pl.norririo.galmelia.notificationRepository.shownNotifications.ShownNotificationRepository
import retrofit2.Retrofit

/** The notification list screen, its repository on the v3 backend and the shown-notifications memory. */
object NotificationsModule {
    operator fun invoke() = module {
        single<NotificationRepository> {
            RetrofitNotificationRepository(
                applicationScope = get(),
                api = get<Retrofit>(named("https://www.galmelia.pl/v3/")).create(NotificationApi::class.java),
                signOutListener = get(),
                notificationStatePublisher = get(),
            )
        }
        single { ShownNotificationRepository() }
        viewModel {
            val repository = get<NotificationRepository>()
            NotificationListViewModel(repository, get(), get()) { scope -> NotificationDataSource(scope, repository) }
        }
    }
}
