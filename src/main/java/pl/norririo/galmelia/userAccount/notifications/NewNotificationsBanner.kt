package pl.norririo.galmelia.userAccount.notifications

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.get
import pl.norririo.galmelia.coreAndroid.notifications.NotificationStateListener
import pl.norririo.galmelia.notificationRepository.NotificationRepository
import pl.norririo.galmelia.notificationRepository.response.NotificationResponse
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.galmelia.coreAndroid.R
import pl.solletia.databinding.LayoutNewNotificationsBinding
import pl.solletia.introView.data.IntroViewState

/**
 * The home's new-notifications banner: shown while the signed-in user has unread notifications,
 * its button opens the notification list. It asks again when the session or the notifications
 * change (e.g. one marked read).
 */
fun LayoutNewNotificationsBinding.showNewNotifications(fragment: Fragment) {
    val repository = get<NotificationRepository>(NotificationRepository::class.java)
    val storage = get<CurrentUserStorage>(CurrentUserStorage::class.java)
    val listener = get<NotificationStateListener>(NotificationStateListener::class.java)
    root.setVisibilityBoolean(false)
    notificationText.setText(R.string.new_notifications)
    showProfile.setText(R.string.notifications)
    showProfile.onClick {
        fragment.startActivity(Intent(fragment.requireContext(), NotificationListActivity::class.java))
    }
    fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
        owner?.lifecycleScope?.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                merge(storage.sessionFlow.map { }, listener.refreshNotificationListener()).collectLatest {
                    val unread = storage.currentUserSession.isLoggedIn &&
                        (repository.getNotifications(1, onlyNotRead = true) as? NotificationResponse.Success)?.totalSize?.let { it > 0 } == true
                    val state = IntroViewState(hasUnreadNotifications = unread)
                    root.setVisibilityBoolean(state.hasUnreadNotifications)
                }
            }
        }
    }
}
