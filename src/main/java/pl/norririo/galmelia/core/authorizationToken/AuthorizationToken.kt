package pl.norririo.galmelia.core.authorizationToken

/** The signed-in user's token that authorizes requests to the backend. */
class AuthorizationToken(val rawValue: String)
