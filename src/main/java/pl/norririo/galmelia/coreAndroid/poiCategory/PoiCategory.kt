package pl.norririo.galmelia.coreAndroid.poiCategory

/** The category of a place added to a route, by its server id. */
data class PoiCategory(val id: Int) {
    companion object {
        @JvmField
        val defaultCategory = PoiCategory(0)

        fun getDefaultCategory(): PoiCategory = defaultCategory
    }
}
