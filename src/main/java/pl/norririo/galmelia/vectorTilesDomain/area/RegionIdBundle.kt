package pl.norririo.galmelia.vectorTilesDomain.area

import android.os.Bundle
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionType

private const val REGION_ID = "region_id"
private const val REGION_TYPE = "region_type"

/** Puts a region into the extras of a vector-tile screen or of the download service. */
fun Bundle.putRegionId(regionId: RegionId): Bundle = apply {
    putInt(REGION_ID, regionId.rawValue)
    putInt(REGION_TYPE, regionId.regionType.regionTypeId)
}

/** The region put by [putRegionId], or null when the extras hold none. */
fun Bundle.getRegionId(): RegionId? {
    if (!containsKey(REGION_ID)) return null
    val type = RegionType.fromId(getInt(REGION_TYPE)) ?: return null
    return RegionId(getInt(REGION_ID), type)
}
