/*
 * Declares one call that supplies an AuthorizationToken on demand.
 */
package pl.norririo.galmelia.core.authorizationToken

interface AuthorizationTokenProvider {
    fun get(): AuthorizationToken
}
