package pl.norririo.galmelia.userAccount.notifications

import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import pl.norririo.galmelia.coreAndroid.insets.Insets

/** The notification list's window insets; the drawer's content starts below the status bar. */
class NotificationListInsets : MutableLiveData<Insets>() {

    fun listenForInsets(root: ViewGroup, navigationDrawerRoot: ViewGroup) {
        root.setOnApplyWindowInsetsListener { _, windowInsets ->
            postValue(Insets(windowInsets))
            navigationDrawerRoot.setPadding(0, windowInsets.systemWindowInsetTop, 0, 0)
            windowInsets
        }
    }
}
