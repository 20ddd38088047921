/*
 * Signed-in or signed-out state; token gives the user's token, or an empty string when signed out.
 */
package pl.norririo.library.userAccountLibrary

sealed class UserSession<T : UserData> {
    class OnSignedIn<T : UserData>(val userData: T) : UserSession<T>()
    class OnSignedOut<T : UserData> : UserSession<T>()

    val token get(): String = when (this) {
        is OnSignedIn<T> -> userData.token
        is OnSignedOut<T> -> ""
    }
}
