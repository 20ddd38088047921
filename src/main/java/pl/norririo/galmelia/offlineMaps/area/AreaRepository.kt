package pl.norririo.galmelia.offlineMaps.area

import pl.norririo.galmelia.offlineMaps.area.model.Area

/** The outlines and bounds of every region and province. */
interface AreaRepository {
    suspend fun getAllAreas(): List<Area>
}
