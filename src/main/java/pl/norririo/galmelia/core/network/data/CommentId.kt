package pl.norririo.galmelia.core.network.data

import java.io.Serializable

data class CommentId(val rawValue: Int) : Serializable {

    // Also equal to an Int holding the same raw value.
    override fun equals(other: Any?): Boolean {
        // Any Number ends the check here. An Int with the same value is equal, but other numeric
        // types never are.
        if (other is Number) return other is Int && rawValue == other
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CommentId
        return rawValue == other.rawValue
    }

    /**
     * Matches Int.hashCode, consistent with equality against Int.
     */
    override fun hashCode(): Int = rawValue
}
