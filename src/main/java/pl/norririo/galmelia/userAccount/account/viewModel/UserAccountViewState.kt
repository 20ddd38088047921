package pl.norririo.galmelia.userAccount.account.viewModel

/**
 * The account as the drawer shows it: who is signed in and the account's counters.
 */
data class UserAccountViewState(
    val isLoggedIn: Boolean = false,
    val userName: String = "",
    val userId: Int = 0,
    val isPro: Boolean = false,
    val rank: Int = 0,
    val score: Int = 0,
    val notifications: Int = 0,
)
