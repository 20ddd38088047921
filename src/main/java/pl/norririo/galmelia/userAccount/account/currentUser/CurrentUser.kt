package pl.norririo.galmelia.userAccount.account.currentUser

/**
 * The signed-in user. isPro is worked out from the stored PRO info each time the session is read.
 */
data class CurrentUser(
    val id: Int,
    val login: String,
    val name: String?,
    val avatar: String,
    val token: String,
    val isPro: Boolean,
)
