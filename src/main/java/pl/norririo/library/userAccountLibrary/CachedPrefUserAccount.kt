/*
 * Bridges a UserStorage to session observers through a direct reading, a StateFlow and LiveData.
 */
package pl.norririo.library.userAccountLibrary

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pl.norririo.library.userAccountLibrary.storage.UserStorage

/**
 * The session is read through the storage (which caches), and every change is written to it and
 * published to the flow.
 */
class CachedPrefUserAccount<T : UserData>(
    private val userStorage: UserStorage<T>
) : UserAccount<T> {

    /**
     * Seeded once from storage when the object is built. It must be declared before
     * userSessionFlow, which reads it during initialization.
     */
    private val mutableSession = MutableStateFlow(userStorage.getUserAccount().toSession())

    /**
     * Rereads storage on every access, so it can differ from the flow if storage changes other
     * than through setUserData.
     */
    override val userSession: UserSession<T> get() = userStorage.getUserAccount().toSession()
    override val userSessionFlow: StateFlow<UserSession<T>> = mutableSession
    override val userSessionLiveData: LiveData<UserSession<T>> by lazy { mutableSession.asLiveData() }

    override fun setUserData(userData: T?) {
        // Storage is written first; if that throws, the flow keeps the old session.
        userStorage.setUserAccount(userData)
        mutableSession.value = userData.toSession()
    }

    private fun T?.toSession(): UserSession<T> =
        if (this == null) UserSession.OnSignedOut() else UserSession.OnSignedIn(this)
}
