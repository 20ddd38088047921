package pl.norririo.galmelia.mapDomain

import java.io.Serializable

/**
 * Identifies one offline tourist map: its numeric id and its product code.
 */
data class MapId(
    val id: Long,
    val code: String,
) : Serializable {

    val lowerCasedCode: String
        get() = code.lowercase()
}
