/*
 * Stores map points through a DAO and rebuilds domain points by joining each stored row with its
 * tags from the tag storage. Writes flatten the DTO into a row with separate latitude and
 * longitude. Reads and flows look up the tags for all rows in one batch, then give each point only
 * the tags whose ids it lists. Which photo a point shows is decided when a row is turned back into
 * a point.
 */
package pl.norririo.galmelia.point.storage.sql

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.presentationUtils.photo.PhotoSource
import pl.norririo.galmelia.point.MyMapPoint
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.point.dto.MyMapPointDTO
import pl.norririo.galmelia.point.storage.MyPointStorage
import pl.norririo.galmelia.tag.MapElementTagDTO
import pl.norririo.galmelia.tag.MapElementTagStorage

internal class RoomMyPointStorage(
    internal val myPointDao: MyPointDao,
    internal val tagStorage: MapElementTagStorage
) : MyPointStorage {

    override suspend fun save(point: MyMapPointDTO, byteArray: ByteArray?) {
        val db = mapAsPointDb(point, byteArray)
        myPointDao.insert(db)
    }

    /**
     * The photo bytes come only from the caller, not from the DTO, so rows written through
     * synchronize always have a null photo.
     */
    private fun mapAsPointDb(point: MyMapPointDTO, byteArray: ByteArray?) = MyPointDb(
        id = point.id,
        name = point.name,
        description = point.description,
        createdAt = point.createdAt,
        updatedAt = point.updatedAt,
        latitude = point.position.latitude,
        longitude = point.position.longitude,
        icon = point.icon,
        photo = byteArray,
        photos = point.photos,
        tags = point.tags
    )

    override suspend fun find(id: MyMapPointId): MyMapPoint? {
        // If no row exists, this returns null before any tag lookup is made.
        val db = myPointDao.find(id) ?: return null
        return asPoint(db, tagStorage.getAll(db.tags))
    }

    override suspend fun getSavedPointsInfo(): Map<MyMapPointId, Instant> {
        // If two metadata rows share an id, associate keeps the later row's timestamp.
        return myPointDao.getPointMetadata().associate { it.id to it.updatedAt }
    }

    override fun observeAll(): Flow<List<MyMapPoint>> {
        return myPointDao.observeAll().map { points ->
            val tags = tagStorage.getAll(points.flatMap { it.tags })
            points.map { db -> asPoint(db, tags.filter { it.id in db.tags }) }
        }
    }

    override fun observe(id: MyMapPointId): Flow<MyMapPoint> {
        // Because of filterNotNull, nothing is emitted while the row is absent. combine emits
        // again whenever the point or any tag changes, but only after both flows have produced a
        // value.
        return combine(myPointDao.observe(id).filterNotNull(), tagStorage.observeAll()) { point, tags ->
            asPoint(point, tags.filter { it.id in point.tags })
        }
    }

    override suspend fun synchronize(
        pointsToAdd: Set<MyMapPointDTO>,
        pointsToRemove: Set<MyMapPointId>
    ) {
        // Null bytes mean synced points can show a photo only through their first photos entry.
        val pointsDb = pointsToAdd.map { mapAsPointDb(it, null) }
        myPointDao.synchronize(pointsDb, pointsToRemove)
    }

    override suspend fun getAll(): List<MyMapPoint> {
        val points = myPointDao.getAll()
        val tags = tagStorage.getAll(points.flatMap { it.tags })
        return points.map { db -> asPoint(db, tags.filter { it.id in db.tags }) }
    }

    // Remote photo references take precedence over the locally stored photo bytes.
    private fun asPoint(point: MyPointDb, tags: List<MapElementTagDTO>) = MyMapPoint(
        id = point.id,
        name = point.name,
        description = point.description,
        createdAt = point.createdAt,
        updatedAt = point.updatedAt,
        position = LatLng.create(point.latitude, point.longitude),
        icon = point.icon,
        tags = tags,
        thumbPhoto = point.photos.firstOrNull()?.thumbnail?.let { PhotoSource.Reference(it) }
            ?: point.photo?.let { PhotoSource.Data(it) },
        largePhoto = point.photos.firstOrNull()?.large?.let { PhotoSource.Reference(it) }
            ?: point.photo?.let { PhotoSource.Data(it) }
    )
}
