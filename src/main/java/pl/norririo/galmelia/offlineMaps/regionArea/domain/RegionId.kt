package pl.norririo.galmelia.offlineMaps.regionArea.domain

import java.io.Serializable

/**
 * A vector-tile region: its area id and its level. [regionKey] is the "areaId_regionTypeId" key
 * the databases store.
 */
@kotlinx.serialization.Serializable
data class RegionId(
    val rawValue: Int,
    val regionType: RegionType,
) : Serializable {

    val regionKey: String
        get() = "${rawValue}_${regionType.regionTypeId}"

    companion object {
        /** Callers name the parts either (value, regionType) or (id, type). */
        operator fun invoke(id: Int, type: RegionType): RegionId = RegionId(rawValue = id, regionType = type)

        operator fun invoke(value: Int, regionType: RegionType, @Suppress("UNUSED_PARAMETER") vararg unused: Unit): RegionId =
            RegionId(rawValue = value, regionType = regionType)
    }
}
