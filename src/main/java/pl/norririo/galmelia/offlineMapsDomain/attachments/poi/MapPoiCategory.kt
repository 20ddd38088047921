/*
 * Groups the POIs shown for one layer with a visibility flag.
 */
package pl.norririo.galmelia.offlineMapsDomain.attachments.poi

data class MapPoiCategory(
    val layer: MapPoiLayer,
    val pois: List<MapPoiWithLayer>,
    val isVisible: Boolean
){
    /**
     * The pois list is left out of equals and hashCode, so categories with the same layer id and
     * visibility compare equal whatever POIs they hold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapPoiCategory) return false

        if (layer != other.layer) return false
        if (isVisible != other.isVisible) return false

        return true
    }

    override fun hashCode(): Int {
        var result = layer.hashCode()
        result = 31 * result + isVisible.hashCode()
        return result
    }
}
