/*
 * Holds everything the point edit screen renders: the initial name and description, the point
 * being edited, its icon, photos and tags. equals and hashCode are written by hand so that
 * newPhoto is compared by its bytes.
 */
package pl.norririo.galmelia.screen.editMyMapPoint

import pl.norririo.library.presentationUtils.photo.PhotoSource
import pl.norririo.galmelia.point.MyMapPoint
import pl.norririo.galmelia.point.MyMapPointIcon
import pl.norririo.galmelia.tag.MapElementTagDTO

data class EditMyMapPointViewState(
    val initName: String? = null,
    val initDescription: String? = null,
    val showNameError: Boolean = false,
    val point: MyMapPoint? = null,
    val icon: MyMapPointIcon = MyMapPointIcon.ATTRACTION,
    val currentPhoto: PhotoSource? = null,
    val newPhoto: ByteArray? = null,
    val tags: List<MapElementTagDTO> = listOf()
) {
    /**
     * Generated data class equality would compare the ByteArray by reference, so two states
     * holding the same bytes in different arrays would differ. Here newPhoto uses contentEquals,
     * which also treats two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditMyMapPointViewState) return false

        if (initName != other.initName) return false
        if (initDescription != other.initDescription) return false
        if (showNameError != other.showNameError) return false
        if (point != other.point) return false
        if (icon != other.icon) return false
        if (currentPhoto != other.currentPhoto) return false
        if (!newPhoto.contentEquals(other.newPhoto)) return false
        if (tags != other.tags) return false

        return true
    }

    /**
     * Mirrors equals: newPhoto contributes its contentHashCode, so states that are equal by
     * content also hash alike. Each field is folded in with the multiplier 31, and null fields add
     * 0.
     */
    override fun hashCode(): Int {
        var result = initName?.hashCode() ?: 0
        result = 31 * result + (initDescription?.hashCode() ?: 0)
        result = 31 * result + showNameError.hashCode()
        result = 31 * result + (point?.hashCode() ?: 0)
        result = 31 * result + icon.hashCode()
        result = 31 * result + (currentPhoto?.hashCode() ?: 0)
        result = 31 * result + (newPhoto?.contentHashCode() ?: 0)
        result = 31 * result + tags.hashCode()
        return result
    }
}
