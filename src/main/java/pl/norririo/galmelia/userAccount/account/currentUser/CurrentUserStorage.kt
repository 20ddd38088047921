package pl.norririo.galmelia.userAccount.account.currentUser

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import pl.norririo.library.userAccountLibrary.UserAccount
import pl.norririo.library.userAccountLibrary.UserSession
import pl.norririo.galmelia.core.account.User
import pl.norririo.galmelia.userAccount.account.ProInfo
import pl.norririo.galmelia.userAccount.account.UserAccountAuthorization

/**
 * The app's view of the stored account. PRO comes only from the PRO info the server gave
 * (is_expired and the expiry time), checked against the clock on every read.
 */
class CurrentUserStorage(
    private val userAccount: UserAccount<User>,
    private val clock: Clock = Clock.System,
) {
    val currentUserSession: CurrentUserSession
        get() = userAccount.userSession.toCurrentUserSession()

    suspend fun getCurrentUserSession(): CurrentUserSession = currentUserSession

    fun get(): CurrentUserSession = currentUserSession

    @get:JvmName("sessionFlowValue")
    val sessionFlow: Flow<CurrentUserSession>
        get() = userAccount.userSessionFlow.map { it.toCurrentUserSession() }

    fun getSessionFlow(): Flow<CurrentUserSession> = sessionFlow

    /** Stores a new session from the server's answer to a sign-in or sign-up. */
    fun signIn(authorization: UserAccountAuthorization) {
        val account = authorization.account
        userAccount.setUserData(
            User(
                id = account.id,
                login = account.login,
                name = account.name,
                avatar = account.avatarUrl,
                token = authorization.token,
                premium = account.premium,
            )
        )
    }

    /**
     * Updates the signed-in user's fields and PRO info; the token stays. The user's own isPro is
     * not stored: it is worked out from [premium].
     */
    suspend fun save(user: CurrentUser, premium: ProInfo?) {
        val stored = (userAccount.userSession as? UserSession.OnSignedIn<User>)?.userData ?: return
        userAccount.setUserData(
            stored.copy(id = user.id, login = user.login, name = user.name, avatar = user.avatar, premium = premium)
        )
    }

    /** A new token for the same session (the server reloads tokens). */
    fun updateToken(token: String) {
        val stored = (userAccount.userSession as? UserSession.OnSignedIn<User>)?.userData ?: return
        userAccount.setUserData(stored.copy(token = token))
    }

    fun signOut() {
        userAccount.setUserData(null)
    }

    private fun UserSession<User>.toCurrentUserSession(): CurrentUserSession = when (this) {
        is UserSession.OnSignedIn<User> -> CurrentUserSession.OnSignedIn(
            CurrentUser(
                id = userData.id,
                login = userData.login,
                name = userData.name,
                avatar = userData.avatar,
                token = userData.token,
                isPro = userData.premium?.isExpired(clock.now()) == false,
            )
        )
        is UserSession.OnSignedOut<User> -> CurrentUserSession.OnSignedOut
    }
}
