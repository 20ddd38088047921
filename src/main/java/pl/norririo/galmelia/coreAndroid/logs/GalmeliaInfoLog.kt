/*
 * Serializable log entry: tag and message plus userId, token and hasPro.
 */
package pl.norririo.galmelia.coreAndroid.logs

import kotlinx.serialization.Serializable

@Serializable
class GalmeliaInfoLog(
    val tag: String,
    val message: String,
    val userId: Int?,
    val token: String,
    val hasPro: Boolean
)
