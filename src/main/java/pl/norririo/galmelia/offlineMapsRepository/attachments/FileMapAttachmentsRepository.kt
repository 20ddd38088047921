/*
 * Loads one offline map's attachments from a JSON file under the given directory. It parses the
 * file with Moshi and converts the result to the domain model. The result for the most recently
 * requested map is kept in memory, so repeated calls for the same map skip the disk.
 */
package pl.norririo.galmelia.offlineMapsRepository.attachments

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.galmelia.core.extensions.toBufferedSource
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.attachments.MapAttachmentFile
import pl.norririo.galmelia.offlineMapsDomain.attachments.OfflineMapAttachments
import pl.norririo.galmelia.offlineMapsRepository.attachments.parse.OfflineMapAttachmentsDto
import pl.norririo.galmelia.offlineMapsRepository.shape.OfflineMapsShapeConverter

class FileMapAttachmentsRepository(private val mapDirectoryFile: File) : MapAttachmentsRepository {

    /**
     * Holds a single map only. Asking for a different id replaces it, so alternating between two
     * maps re-reads the file on every call.
     */
    private var cache: Pair<MapId, OfflineMapAttachments>? = null
    override suspend fun get(mapId: MapId): OfflineMapAttachments = withContext(Dispatchers.IO) {
        val currentCache = cache
        if (currentCache != null && currentCache.first == mapId) {
            currentCache.second
        } else {
            val mapAttachmentsFile = MapAttachmentFile(mapId, mapDirectoryFile.path)
            // A missing file is not an error. It yields attachments with empty route and POI
            // lists, and that empty result is cached like any other.
            val mapAttachments = if (mapAttachmentsFile.exists) {
                val offlineMapAttachmentsDto = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    .adapter(OfflineMapAttachmentsDto::class.java)
                    .let { adapter -> mapAttachmentsFile.stream.toBufferedSource().use { adapter.fromJson(it) } }!!

                offlineMapAttachmentsDto.toOfflineMapAttachments(
                    "pl",
                    "https://www.maps.example/",
                    OfflineMapsShapeConverter()
                )
            } else OfflineMapAttachments(
                routeCategories = emptyList(),
                poiCategories = emptyList()
            )
            cache = Pair(mapId, mapAttachments)
            mapAttachments
        }
    }
}
