/*
 * Serializable record of a user's free offline-map claims, the total being left plus used.
 */
package pl.norririo.galmelia.offlineMaps.regions.model

import kotlinx.serialization.Serializable

@Serializable
class UserOfflineMapsStateDTO(
    val freeClaimsLeft: Int,
    val freeClaimsUsed: Int,
) {
    val allClaims
        get() = freeClaimsLeft + freeClaimsUsed
}
