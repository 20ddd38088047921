/*
 * Hooks for reacting to rejected authorization, signing out, and observing unauthorized logins.
 */
package pl.norririo.galmelia.core.network

import kotlinx.coroutines.flow.Flow

interface SignOutListener {
    fun unauthorizedSignIn()
    suspend fun signOut()
    val observeUnauthorizedLogin: Flow<Boolean>
}
