package pl.norririo.galmelia.offlineMaps.regionArea.domain

/**
 * Level of a vector-tile region: a whole country or one of its provinces. The id is what the
 * databases store next to the area id.
 */
enum class RegionType(val regionTypeId: Int) {
    Country(1),
    Province(2);

    companion object {
        fun fromId(regionTypeId: Int): RegionType? = entries.firstOrNull { it.regionTypeId == regionTypeId }
    }
}
