/*
 * Contract for persisting a parsed full map info structure.
 */
package pl.norririo.galmelia.offlineMapsRepository.map

import pl.norririo.galmelia.offlineMapsRepository.FullMapInfoStructure

interface MapStorage {
    suspend fun save(structure: FullMapInfoStructure)
}
