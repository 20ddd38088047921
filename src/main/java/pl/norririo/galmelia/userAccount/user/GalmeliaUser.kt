package pl.norririo.galmelia.userAccount.user

/** A route's or comment's author as the server names them. */
data class GalmeliaUser(val id: Int, val login: String, val name: String?)
