/*
 * Contract for recording map IDs as viewed and listing them back.
 */
package pl.norririo.galmelia.offlineMapsRepository.viewedMaps

interface ViewedMapsRepository {

    fun getVisitedMapIds(): List<Int>

    fun addVisitedMap(id: Int)
}
