package pl.norririo.galmelia.userAccount.domain.network.model.response

/** The new session token PUT sessions answers with. */
class ReloadToken(val token: String)
