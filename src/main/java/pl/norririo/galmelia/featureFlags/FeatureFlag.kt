/*
 * One entry of the fetched flag list: its id and whether it is on.
 */
package pl.norririo.galmelia.featureFlags

import kotlinx.serialization.Serializable

@Serializable
data class FeatureFlag(
    val id: String,
    val isActive: Boolean
)
