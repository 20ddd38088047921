/*
 * Reads a map's offline route and POI attachments from a JSON file in the given directory and
 * turns them into domain objects. A one-entry cache keyed by map id lets repeat calls for the same
 * map skip the disk and the parsing, while asking for another map replaces the entry.
 */
package pl.norririo.galmelia.repository.attachments

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.galmelia.core.extensions.toBufferedSource
import pl.norririo.galmelia.domain.attachments.MapAttachmentFile
import pl.norririo.galmelia.domain.attachments.OfflineMapAttachments
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.repository.attachments.parse.OfflineMapAttachmentsDto
import pl.norririo.galmelia.tripsCommon.shape.TripShapeConverter
import java.io.File

class FileMapAttachmentsRepository(
    private val mapDirectoryFile: File,
) : MapAttachmentsRepository {
    /**
     * Starts as null, so the first call always reads the file; it also keeps the empty result made
     * for a missing file.
     */
    private var cache: Pair<MapId, OfflineMapAttachments>? = null

    override suspend fun get(mapId: MapId): OfflineMapAttachments = coroutineScope {
        // On a miss, reading and parsing run on the IO dispatcher; the also block then stores
        // whatever was returned.
        cache?.takeIf { (key, _) -> key == mapId }?.second ?: withContext(DispatcherProvider.IO) {
            // Any null step falls through to empty routes and POI, as a missing file does; use
            // closes the source after parsing, and conversion uses a fixed language key and base
            // address.
            MapAttachmentFile(
                mapId = mapId,
                path = mapDirectoryFile.path
            )
                .takeIf { mapAttachmentFile -> mapAttachmentFile.exists }
                ?.let { mapAttachmentFile ->
                    mapAttachmentFile.stream
                }
                ?.let { inputStream ->
                    inputStream.toBufferedSource()
                }
                ?.let { attachmentsSource ->
                    attachmentsSource.use { source ->
                        Moshi.Builder()
                            .add(KotlinJsonAdapterFactory())
                            .build()
                            .adapter(OfflineMapAttachmentsDto::class.java)
                            .fromJson(source)!!
                    }
                }
                ?.toOfflineMapAttachments(
                    language = "pl",
                    baseUrl = "https://www.trails.example/",
                    shapeConverter = TripShapeConverter
                ) ?: OfflineMapAttachments(
                routes = listOf(),
                poi = listOf()
            )
        }.also { offlineMapAttachments ->
            cache = mapId to offlineMapAttachments
        }
    }
}
