/*
 * A POI category: its layer, the POIs in it, and whether it is shown.
 */
package pl.norririo.galmelia.domain.attachments.poi

data class MapPoiCategory(val layer: MapPoiLayer, val pois: List<MapPoiWithLayer>, val isVisible: Boolean) {
    /**
     * Equality ignores pois and compares only layer (by id) and visibility; hashCode uses the same
     * two fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapPoiCategory) return false
        if (layer != other.layer) return false
        return isVisible == other.isVisible
    }

    override fun hashCode(): Int {
        var result = layer.hashCode()
        result = 31 * result + isVisible.hashCode()
        return result
    }
}
