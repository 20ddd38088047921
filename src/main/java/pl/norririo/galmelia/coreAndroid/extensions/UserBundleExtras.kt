package pl.norririo.galmelia.coreAndroid.extensions

import android.os.Bundle

private const val USER_LOGIN = "userLogin"

/** A user's login handed to the profile screen with the user's id. */
fun Bundle.putUserLogin(login: String): Bundle = apply { putString(USER_LOGIN, login) }

val Bundle.userLogin: String? get() = getString(USER_LOGIN)
