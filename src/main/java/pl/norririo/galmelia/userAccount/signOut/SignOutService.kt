package pl.norririo.galmelia.userAccount.signOut

import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userAccount.signIn.networking.SignInNetworking

/**
 * Closes the session on the server (a failure there does not keep the user signed in) and then
 * forgets the stored account.
 */
class SignOutService(
    private val signInNetworking: SignInNetworking,
    private val currentUserStorage: CurrentUserStorage,
) {
    suspend fun signOut() {
        if (currentUserStorage.currentUserSession.isLoggedIn) signInNetworking.signOut()
        currentUserStorage.signOut()
    }
}
