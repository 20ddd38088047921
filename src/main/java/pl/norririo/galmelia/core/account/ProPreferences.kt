package pl.norririo.galmelia.core.account

import pl.norririo.library.userAccountLibrary.UserAccount
import pl.norririo.library.userAccountLibrary.UserSession
import pl.norririo.galmelia.userAccount.account.ProInfo

/**
 * The signed-in user's PRO as the app keeps it: the PRO info the server gave last, stored with
 * the account (its expiry decides PRO). Signed out, nothing is stored.
 */
class ProPreferences(private val userAccount: UserAccount<User>) {

    private val signedInUser: User?
        get() = (userAccount.userSession as? UserSession.OnSignedIn<User>)?.userData

    val isPro: Boolean
        get() = signedInUser?.premium?.isExpired() == false

    fun save(premium: ProInfo?) {
        val user = signedInUser ?: return
        if (user.premium != premium) userAccount.setUserData(user.copy(premium = premium))
    }
}
