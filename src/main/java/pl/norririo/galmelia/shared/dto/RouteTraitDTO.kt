/*
 * Serializable named route trait with a hex-encoded color and the point indexes it applies to,
 * plus a span test for a single index.
 */
package pl.norririo.galmelia.shared.dto

import kotlinx.serialization.Serializable
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.library.presentationUtils.color.serializer.HexColorSerializer

@Serializable
data class RouteTraitDTO(
    val name: String,
    @Serializable(with = HexColorSerializer::class)
    val color: Color,
    val onIndexes: IntArray
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RouteTraitDTO

        if (name != other.name) return false
        if (color != other.color) return false
        if (!onIndexes.contentEquals(other.onIndexes)) return false

        return true
    }

    /**
     * Uses contentHashCode so that equal array contents hash alike, matching equals.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + onIndexes.contentHashCode()
        return result
    }

    /**
     * Only the first and last entries set the span: [3, 4, 8] gives 3..8, so contains(6) is true;
     * if first exceeds last nothing matches, and an empty array throws NoSuchElementException.
     */
    fun contains(index: Int) = IntRange(onIndexes.first(), onIndexes.last()).contains(index)
}
