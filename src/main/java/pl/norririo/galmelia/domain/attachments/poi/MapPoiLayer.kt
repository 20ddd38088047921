/*
 * A serializable POI layer with a name and an icon.
 */
package pl.norririo.galmelia.domain.attachments.poi

import java.io.Serializable

import pl.norririo.library.presentationUtils.photo.Photo

data class MapPoiLayer(val id: Long, val name: String, val iconPhoto: Photo) : Serializable {
    /**
     * Layers are equal when their ids match, whatever the name or icon; hashCode uses the id alone
     * to agree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapPoiLayer) return false
        return id == other.id
    }

    override fun hashCode() = id.hashCode()

}
