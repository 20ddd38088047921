/*
 * Keeps the current my-map view state in a StateFlow and stores its visibility and sort settings
 * in a database, keyed by map. On creation, the repository restores the saved row for the active
 * map. Afterwards, newState compares each incoming state with the current one through areTheSame,
 * writes it via mapToDb, and only then emits it. Only the settings survive a restart, because
 * mapToApi rebuilds nothing else.
 */
package pl.norririo.galmelia.myMap.state

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import pl.norririo.galmelia.coreAndroid.scope.ApplicationScope
import pl.norririo.galmelia.database.myMapState.MyMapStateDbStorage
import pl.norririo.galmelia.storage.mappers.active.ActiveMapStorage
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.galmelia.core.extensions.calculateAsciiSum
import pl.norririo.galmelia.database.myMapState.MyMapStateDb

class DbMyMapStateRepository(
    private val applicationScope: ApplicationScope,
    private val dbRepository: MyMapStateDbStorage,
    private val activeMapStorage: ActiveMapStorage
) : MyMapStateRepository {

    /**
     * Holds defaults until the init restore emits, so early readers see a default state.
     */
    private val mutableMapState: MutableStateFlow<MyMapViewState> =
        MutableStateFlow(MyMapViewState())

    override val mapState: StateFlow<MyMapViewState> =
        mutableMapState

    /**
     * Serialises newState calls, so one state's compare, write and emit finish before the next
     * call's compare begins.
     */
    private val stateMutex = Mutex()

    override suspend fun newState(state: MyMapViewState) {
        // UNDISPATCHED runs on the caller's thread up to the first suspension. Launching in the
        // application scope means the write outlives the caller and newState returns without
        // waiting for it.
        applicationScope.launch(start = CoroutineStart.UNDISPATCHED) {
            stateMutex.withLock {
                withContext(Dispatchers.IO) {
                    // Skips both the write and the emit when the new state looks the same as the
                    // current one.
                    if (state.areTheSame(mapState.value)) {
                        return@withContext
                    }
                    val db = state.mapToDb()
                    // Written before the emit, so a state from here reaches collectors only after
                    // it is stored.
                    dbRepository.addMapState(db)
                    mutableMapState.emit(state)
                }
            }
        }
    }

    override fun loadLastState(): MyMapViewState {
        // Returns the default state if the restore has not emitted yet.
        return mapState.value
    }

    init {
        // Restore the saved state of the active map, if there is one
        applicationScope.launch(Dispatchers.IO) {
            val activeMapId = activeMapStorage.getActiveMapId()
            dbRepository.getMapState(activeMapId)?.apply {
                // mapToApi runs inside this block as well, so content that fails to decode leaves
                // the default state in place.
                runCatching {
                    mutableMapState.emit(mapToApi())
                }
            }
        }
    }
}

// Cheap equality check based on map id, visibility, sort types, visible counts and summed checksums of the routes and places.
fun MyMapViewState.areTheSame(other: MyMapViewState): Boolean {
    // Every comparison below is computed before the final check. Lists are compared only through
    // sums, so order is ignored: trace sizes 3 and 5 against 5 and 3 give 8 on both sides.
    val mapIdSame = activeMapId == other.activeMapId
    val visibilitySame = plannedRoutesVisibility == other.plannedRoutesVisibility &&
            communityRoutesVisibility == other.communityRoutesVisibility &&
            placesVisibility == other.placesVisibility
    val plannedSortSame = plannedRoutesSortType == other.plannedRoutesSortType
    val communitySortSame = communityRoutesSortType == other.communityRoutesSortType
    val placesSortSame = placesSortType == other.placesSortType

    val plannedTraceSame = plannedRoutes.sumOf { it.trace.size } == other.plannedRoutes.sumOf { it.trace.size }

    val communityPointSame = communityRoutes.sumOf { it.communityRoute.trace.points.size } == other.communityRoutes.sumOf { it.communityRoute.trace.points.size }

    val placesCountSame = places.size == other.places.size

    val plannedNameSame = plannedRoutes.sumOf { it.name.calculateAsciiSum() } == other.plannedRoutes.sumOf { it.name.calculateAsciiSum() }

    val communityNameSame = communityRoutes.sumOf { it.communityRoute.name.calculateAsciiSum() } == other.communityRoutes.sumOf { it.communityRoute.name.calculateAsciiSum() }

    val placesNameSame = places.sumOf { it.name.calculateAsciiSum() } == other.places.sumOf { it.name.calculateAsciiSum() }

    val plannedCountSame = visiblePlannedRoutesCount == other.visiblePlannedRoutesCount
    val communityCountSame = visibleCommunityRoutesCount == other.visibleCommunityRoutesCount
    val placesVisibleCountSame = visiblePlacesCount == other.visiblePlacesCount

    // Colors that cannot be parsed as hex are treated as equal
    val colorSame = runCatching {
        // For example, #FF0000 becomes FF0000 and then 16711680, and these values are summed per
        // side.
        plannedRoutes.sumOf { it.color.asHex().asString().replace("#", "").toLong(16) } == other.plannedRoutes.sumOf { it.color.asHex().asString().replace("#", "").toLong(16) }
    }.getOrDefault(true)


    // Trace types and place icons are compared by their summed enum ordinals.
    val plannedTypeSame = plannedRoutes.sumOf { it.traceType.ordinal } == other.plannedRoutes.sumOf { it.traceType.ordinal }

    val placesIconSame = places.sumOf { it.icon.ordinal } == other.places.sumOf { it.icon.ordinal }

    return mapIdSame &&
            visibilitySame &&
            plannedSortSame &&
            communitySortSame &&
            placesSortSame &&
            plannedTraceSame &&
            communityPointSame &&
            placesCountSame &&
            plannedCountSame &&
            communityCountSame &&
            placesVisibleCountSame &&
            plannedNameSame &&
            communityNameSame &&
            placesNameSame &&
            colorSame &&
            plannedTypeSame &&
            placesIconSame
}

/**
 * Only activeMapId and the six visibility and sort settings are encoded as CBOR. States without a
 * map id share the fixed guest key.
 */
fun MyMapViewState.mapToDb(): MyMapStateDb {
    return MyMapStateDb(
        myMapId = activeMapId?.asString() ?: "guest_my_map_state",
        content = Serialization.commonCbor.encodeToByteArray(
            SimpleMyMapViewState.serializer(),
            SimpleMyMapViewState(
                mapId = activeMapId,
                plannedRoutesVisibility = plannedRoutesVisibility,
                plannedRoutesSortType = plannedRoutesSortType,
                communityRoutesVisibility = communityRoutesVisibility,
                communityRoutesSortType = communityRoutesSortType,
                placesVisibility = placesVisibility,
                placesSortType = placesSortType
            )
        )
    )
}

/**
 * Content that does not decode throws here. Only the six settings are copied back, and every other
 * field, activeMapId included, takes its constructor default.
 */
fun MyMapStateDb.mapToApi(): MyMapViewState {
    val state = Serialization.commonCbor.decodeFromByteArray(SimpleMyMapViewState.serializer(), content)

    return MyMapViewState(
        plannedRoutesVisibility = state.plannedRoutesVisibility,
        plannedRoutesSortType = state.plannedRoutesSortType,
        communityRoutesVisibility = state.communityRoutesVisibility,
        communityRoutesSortType = state.communityRoutesSortType,
        placesVisibility = state.placesVisibility,
        placesSortType = state.placesSortType
    )
}
