/*
 * Defines where bundled Polish-language map, country and publisher JSON comes from: a
 * Context-based reader and a file-path reader share it, and each getter may throw IOException.
 */
package pl.norririo.galmelia.offlineMapsRepository.testResources.jsonProvider

import java.io.IOException

interface MapJsonProvider {
    @Throws(IOException::class)
    fun getMapCountriesPublisherListForPl(): String
    @Throws(IOException::class)
    fun getMapListJsonForPl(): String
    @Throws(IOException::class)
    fun getCountriesListForPl(): String
    @Throws(IOException::class)
    fun getPublisherListForPl(): String
}
