/*
 * Links unauthorized sign-in reports from the network layer to account sign-out and to observers.
 * unauthorizedSignIn acts only while the session counts as signed in. It then launches
 * signOutService.signOut in GlobalScope without waiting for it and posts false to the LiveData,
 * which is also exposed as a Flow through asFlow. signOut, by contrast, suspends until the service
 * finishes.
 */
package pl.solletia.introView.signedOut

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import pl.norririo.library.userAccountLibrary.UserAccount
import pl.norririo.galmelia.core.account.User
import pl.norririo.galmelia.core.account.isSignedIn
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.userAccount.signOut.SignOutService

/**
 * Sign-out listener which is recognizing unauthorized sign in.
 */
class AppSignOutListener(
    private val userAccount: UserAccount<User>,
    private val signOutService: SignOutService
) : SignOutListener {

    /**
     * It starts with no value, so LiveData and Flow observers receive nothing until the first
     * post.
     */
    private val mutableUnauthorizedLoginLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val unauthorizedLoginLiveData: LiveData<Boolean> = mutableUnauthorizedLoginLiveData
    override val observeUnauthorizedLogin: Flow<Boolean> = unauthorizedLoginLiveData.asFlow()

    override fun unauthorizedSignIn() {
        if (userAccount.userSession.isSignedIn())
            GlobalScope.launch { signOutService.signOut() }.also {
                mutableUnauthorizedLoginLiveData.postValue(false)
            }
    }

    override suspend fun signOut() {
        signOutService.signOut()
    }
}
