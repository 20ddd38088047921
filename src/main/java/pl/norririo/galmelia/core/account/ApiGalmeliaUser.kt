package pl.norririo.galmelia.core.account

import kotlinx.serialization.Serializable

/** A route's author as the server's route lists give it. */
@Serializable
data class ApiGalmeliaUser(val id: Int)
