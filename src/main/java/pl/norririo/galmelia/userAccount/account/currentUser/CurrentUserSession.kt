/*
 * A session is either signed in or signed out; when signed out, the derived properties give empty,
 * false or null.
 */
package pl.norririo.galmelia.userAccount.account.currentUser

sealed class CurrentUserSession {
    data class OnSignedIn(val user: CurrentUser) : CurrentUserSession()
    object OnSignedOut : CurrentUserSession() {
        override fun toString() = "OnSignedOut"
    }

    /**
     * JvmName renames the getter, which would otherwise clash with the isLoggedIn() function on
     * the JVM; isPro is handled the same way.
     */
    @get:JvmName("isLoggedInValue")
    val isLoggedIn: Boolean get() = this is OnSignedIn
    fun isLoggedIn(): Boolean = isLoggedIn

    @get:JvmName("isProValue")
    val isPro: Boolean get() = (this as? OnSignedIn)?.user?.isPro == true
    fun isPro(): Boolean = isPro

    /** Empty when signed out. */
    val token: String get() = (this as? OnSignedIn)?.user?.token ?: ""

    val userIdOrNull: Int? get() = (this as? OnSignedIn)?.user?.id

    /** A signed-in session that holds a token. */
    fun isValid(): Boolean = token.isNotEmpty()
}
