/*
 * Models where a route came from as a closed set of ten subclasses. Each subclass passes a fixed
 * index and three capability flags to the base constructor, and holds only the identifiers its
 * origin has. The member functions each switch over every subclass and read those identifiers in
 * three styles: the load functions throw IllegalStateException when the id is absent, the saveLoad
 * functions return a zero id, and the OrNull functions return null. Because each when is an
 * expression over a sealed class, it must cover every subclass, so adding a subclass will not
 * compile until every function handles it.
 */
package pl.norririo.galmelia.tripsCommon.route

import java.util.Date
import java.util.UUID

import pl.norririo.galmelia.core.model.RouteId
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.tripsCommon.header.MapRouteId
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId

/**
 * Subclasses take index values 0 to 9 in the order they are declared, and no two share one.
 * isRecorded is true only for RecordedLocal and RecordedSent. canBeDownloaded is false only for
 * MapAttachment.
 */
sealed class RouteType(
    val index: Int,
    val isRecorded: Boolean,
    val canBeDownloaded: Boolean,
    val canBePinned: Boolean
) {

    /**
     * Holds a RouteId and a RecordedRouteId but no GalmeliaRouteId. loadGalmeliaRouteId therefore
     * throws, and saveLoadGalmeliaRouteId returns GalmeliaRouteId(0).
     */
    class RecordedLocal(
        val routeId: RouteId,
        val recordedRouteId: RecordedRouteId,
        val userId: Int = 0,
        val userLogin: String = "",
        val startDate: Date? = null
    ) : RouteType(index = 0, isRecorded = true, canBeDownloaded = true, canBePinned = false)

    /**
     * canBePinned is true exactly for the three types that carry a GalmeliaRouteId: this one,
     * SavedFromGalmelia and Online.
     */
    class RecordedSent(
        val routeId: RouteId,
        val galmeliaRouteId: GalmeliaRouteId,
        val recordedRouteId: RecordedRouteId,
        val rating: Double = 0.0,
        val country: String = "",
        val province: String = "",
        val city: String = "",
        val difficulty: Difficulty = Difficulty.UNKNOWN,
        val userId: Int = 0,
        val userName: String? = null,
        val userLogin: String = "",
        val startDate: Date? = null
    ) : RouteType(index = 1, isRecorded = true, canBeDownloaded = true, canBePinned = true)

    /**
     * Holds the same listing fields as RecordedSent but has no RecordedRouteId, so
     * loadRecordedRouteIdOrNull returns null and isRecorded is false.
     */
    class SavedFromGalmelia(
        val routeId: RouteId,
        val galmeliaRouteId: GalmeliaRouteId,
        val rating: Double = 0.0,
        val country: String = "",
        val province: String = "",
        val city: String = "",
        val difficulty: Difficulty = Difficulty.UNKNOWN,
        val userId: Int = 0,
        val userName: String? = null,
        val userLogin: String = "",
        val startDate: Date? = null
    ) : RouteType(index = 2, isRecorded = false, canBeDownloaded = true, canBePinned = true)

    /**
     * The only type whose userId has no default, and isMyRoute must be given too. It has a
     * GalmeliaRouteId but no RouteId.
     */
    class Online(
        val galmeliaRouteId: GalmeliaRouteId,
        val rating: Double = 0.0,
        val country: String = "",
        val province: String = "",
        val city: String = "",
        val difficulty: Difficulty = Difficulty.UNKNOWN,
        val userId: Int,
        val userName: String? = null,
        val userLogin: String = "",
        val startDate: Date? = null,
        val isMyRoute: Boolean
    ) : RouteType(index = 3, isRecorded = false, canBeDownloaded = true, canBePinned = true)

    /**
     * Carries only a RouteId. Every accessor except the RouteId ones throws, returns null or
     * returns a zero id.
     */
    class SavedFromFile(
        val routeId: RouteId
    ) : RouteType(index = 4, isRecorded = false, canBeDownloaded = true, canBePinned = false)

    /**
     * One of only two types that hold a MapRouteId. Unlike MapAttachment, it also has a RouteId,
     * so both loadMapId and loadRouteId succeed.
     */
    class SavedFromOfflineMap(
        val routeId: RouteId,
        val mapRouteId: MapRouteId
    ) : RouteType(index = 5, isRecorded = false, canBeDownloaded = true, canBePinned = false)

    /**
     * Holds only a MapRouteId. loadMapId is the only throwing accessor that succeeds for it.
     */
    class MapAttachment(
        val mapRouteId: MapRouteId
    ) : RouteType(index = 6, isRecorded = false, canBeDownloaded = false, canBePinned = false)

    /**
     * Has no properties at all. Every accessor throws, returns null or returns a zero id. It is a
     * plain class rather than an object or data class, so two instances compare equal only when
     * they are the same reference.
     */
    class LoadedFromFile : RouteType(
        index = 7,
        isRecorded = false,
        canBeDownloaded = true,
        canBePinned = false
    )

    /**
     * Its RouteId is returned by loadRouteId, saveLoadRouteId and loadRouteIdOrNull. It has no
     * GalmeliaRouteId or MapRouteId.
     */
    class SavedFromRoutePlanner(
        val routeId: RouteId
    ) : RouteType(index = 8, isRecorded = false, canBeDownloaded = true, canBePinned = false)

    /**
     * No member function reads uuid. Callers reach it only through the property, and it may be
     * null.
     */
    class LoadedFromRoutePlanner(
        val uuid: UUID? = null
    ) : RouteType(index = 9, isRecorded = false, canBeDownloaded = true, canBePinned = false)

    /**
     * Returns the RouteId for the six types that hold one: RecordedLocal, RecordedSent,
     * SavedFromGalmelia, SavedFromFile, SavedFromOfflineMap and SavedFromRoutePlanner. It throws
     * for Online, MapAttachment, LoadedFromFile and LoadedFromRoutePlanner. Callers that can
     * receive any type should use loadRouteIdOrNull or saveLoadRouteId instead.
     */
    fun loadRouteId() = when (this) {
        is RecordedLocal -> routeId
        is RecordedSent -> routeId
        is SavedFromGalmelia -> routeId
        is Online -> throw IllegalStateException("Route does not contain RouteId value")
        is SavedFromFile -> routeId
        is SavedFromOfflineMap -> routeId
        is MapAttachment -> throw IllegalStateException("Route does not contain RouteId value")
        is LoadedFromFile -> throw IllegalStateException("Route does not contain RouteId value")
        is SavedFromRoutePlanner -> routeId
        is LoadedFromRoutePlanner -> throw IllegalStateException("Route does not contain RouteId value")
    }

    /**
     * Covers the same six types as loadRouteId but substitutes RouteId(0) instead of throwing. For
     * example, an Online route yields RouteId(0) here, while loadRouteId throws for it. The result
     * alone cannot tell an absent id from a stored RouteId(0).
     */
    fun saveLoadRouteId() = when (this) {
        is RecordedLocal -> routeId
        is RecordedSent -> routeId
        is SavedFromGalmelia -> routeId
        is Online -> RouteId(0)
        is SavedFromFile -> routeId
        is SavedFromOfflineMap -> routeId
        is MapAttachment -> RouteId(0)
        is LoadedFromFile -> RouteId(0)
        is SavedFromRoutePlanner -> routeId
        is LoadedFromRoutePlanner -> RouteId(0)
    }

    /**
     * Only RecordedSent, SavedFromGalmelia and Online carry a GalmeliaRouteId. Every other type throws
     * IllegalStateException.
     */
    fun loadGalmeliaRouteId() = when (this) {
        is RecordedSent -> galmeliaRouteId
        is SavedFromGalmelia -> galmeliaRouteId
        is Online -> galmeliaRouteId
        is RecordedLocal -> throw IllegalStateException("Route does not contain GalmeliaRouteId value")
        is SavedFromFile -> throw IllegalStateException("Route does not contain GalmeliaRouteId value")
        is SavedFromOfflineMap -> throw IllegalStateException("Route does not contain GalmeliaRouteId value")
        is MapAttachment -> throw IllegalStateException("Route does not contain GalmeliaRouteId value")
        is LoadedFromFile -> throw IllegalStateException("Route does not contain GalmeliaRouteId value")
        is SavedFromRoutePlanner -> throw IllegalStateException("Route does not contain GalmeliaRouteId value")
        is LoadedFromRoutePlanner -> throw IllegalStateException("Route does not contain GalmeliaRouteId value")
    }

    /**
     * Returns GalmeliaRouteId(0) for every type other than RecordedSent, SavedFromGalmelia and Online,
     * so it never throws.
     */
    fun saveLoadGalmeliaRouteId() = when (this) {
        is RecordedSent -> galmeliaRouteId
        is SavedFromGalmelia -> galmeliaRouteId
        is Online -> galmeliaRouteId
        is RecordedLocal -> GalmeliaRouteId(0)
        is SavedFromFile -> GalmeliaRouteId(0)
        is SavedFromOfflineMap -> GalmeliaRouteId(0)
        is MapAttachment -> GalmeliaRouteId(0)
        is LoadedFromFile -> GalmeliaRouteId(0)
        is SavedFromRoutePlanner -> GalmeliaRouteId(0)
        is LoadedFromRoutePlanner -> GalmeliaRouteId(0)
    }

    /**
     * Non-null for the same three types that loadGalmeliaRouteId accepts, so the inferred return
     * type is a nullable GalmeliaRouteId. Checking it for null lets a caller avoid the exception
     * that loadGalmeliaRouteId throws.
     */
    fun loadGalmeliaRouteIdOrNull() = when (this) {
        is RecordedSent -> galmeliaRouteId
        is SavedFromGalmelia -> galmeliaRouteId
        is Online -> galmeliaRouteId
        is RecordedLocal -> null
        is SavedFromFile -> null
        is SavedFromOfflineMap -> null
        is MapAttachment -> null
        is LoadedFromFile -> null
        is SavedFromRoutePlanner -> null
        is LoadedFromRoutePlanner -> null
    }

    /**
     * The branches are ordered differently from loadRouteId, but the result is non-null for
     * exactly the six types for which loadRouteId succeeds. It returns null for the four types for
     * which loadRouteId throws.
     */
    fun loadRouteIdOrNull() = when (this) {
        is RecordedLocal -> routeId
        is RecordedSent -> routeId
        is SavedFromGalmelia -> routeId
        is SavedFromFile -> routeId
        is SavedFromOfflineMap -> routeId
        is Online -> null
        is MapAttachment -> null
        is LoadedFromFile -> null
        is SavedFromRoutePlanner -> routeId
        is LoadedFromRoutePlanner -> null
    }

    /**
     * Non-null only for RecordedLocal and RecordedSent, the two types constructed with isRecorded
     * true. A non-null result and isRecorded therefore always agree.
     */
    fun loadRecordedRouteIdOrNull() = when (this) {
        is RecordedLocal -> recordedRouteId
        is RecordedSent -> recordedRouteId
        is SavedFromGalmelia -> null
        is SavedFromFile -> null
        is SavedFromOfflineMap -> null
        is Online -> null
        is MapAttachment -> null
        is LoadedFromFile -> null
        is SavedFromRoutePlanner -> null
        is LoadedFromRoutePlanner -> null
    }

    /**
     * Non-null for RecordedLocal, RecordedSent, SavedFromGalmelia and Online. The first three
     * default userId to 0, so a non-null result can still be 0.
     */
    fun loadUserIdOrNull() = when (this) {
        is RecordedLocal -> userId
        is RecordedSent -> userId
        is SavedFromGalmelia -> userId
        is SavedFromFile -> null
        is SavedFromOfflineMap -> null
        is Online -> userId
        is MapAttachment -> null
        is LoadedFromFile -> null
        is SavedFromRoutePlanner -> null
        is LoadedFromRoutePlanner -> null
    }

    /**
     * Succeeds only for SavedFromOfflineMap and MapAttachment and throws for the other eight
     * types. There is no null-returning or zero-returning variant, so callers must know the type
     * first, for example by checking for those two subclasses.
     */
    fun loadMapId() = when (this) {
        is RecordedLocal -> throw IllegalStateException("Route does not contain MapRouteId value")
        is RecordedSent -> throw IllegalStateException("Route does not contain MapRouteId value")
        is SavedFromGalmelia -> throw IllegalStateException("Route does not contain MapRouteId value")
        is Online -> throw IllegalStateException("Route does not contain MapRouteId value")
        is SavedFromFile -> throw IllegalStateException("Route does not contain MapRouteId value")
        is SavedFromOfflineMap -> mapRouteId
        is MapAttachment -> mapRouteId
        is LoadedFromFile -> throw IllegalStateException("Route does not contain MapRouteId value")
        is SavedFromRoutePlanner -> throw IllegalStateException("Route does not contain MapRouteId value")
        is LoadedFromRoutePlanner -> throw IllegalStateException("Route does not contain MapRouteId value")
    }
}
