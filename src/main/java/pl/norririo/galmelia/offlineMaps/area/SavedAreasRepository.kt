package pl.norririo.galmelia.offlineMaps.area

import pl.norririo.galmelia.offlineMaps.area.model.Area

/** The regions' outlines kept on the device, so the map draws them without asking the server again. */
interface SavedAreasRepository {
    suspend fun addArea(area: Area)
    suspend fun addAreas(areas: List<Area>)
    suspend fun getAreas(): List<Area>
    suspend fun removeAreas()
}
