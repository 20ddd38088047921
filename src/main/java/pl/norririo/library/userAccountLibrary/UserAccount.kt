package pl.norririo.library.userAccountLibrary

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in user of the app, or none. Setting null signs out.
 */
interface UserAccount<T : UserData> {
    val userSession: UserSession<T>
    val userSessionFlow: StateFlow<UserSession<T>>
    val userSessionLiveData: LiveData<UserSession<T>>
    fun setUserData(userData: T?)
}
