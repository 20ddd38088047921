package pl.norririo.galmelia.myMap.state

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pl.norririo.galmelia.coreAndroid.scope.ApplicationScope
import pl.norririo.galmelia.database.myMapState.MyMapStateDbStorage
import pl.norririo.galmelia.storage.mappers.active.ActiveMapStorage

class DbMyMapStateRepository(
    private val applicationScope: ApplicationScope,
    private val dbRepository: MyMapStateDbStorage,
    private val activeMapStorage: ActiveMapStorage
) : MyMapStateRepository {

    private val mutableMapState: MutableStateFlow<MyMapViewState> =
        MutableStateFlow(MyMapViewState())

    override val mapState: StateFlow<MyMapViewState> =
        mutableMapState

    /**
     * Returns as soon as the work is launched; the check, save and emit run later on the
     * application scope.
     */
    override suspend fun newState(state: MyMapViewState) {
        applicationScope.launch(Dispatchers.IO) {
            if (state.areTheSame(mapState.value)) {
                return@launch
            }
            // Saved before emitting, so if the write throws, the state is not published.
            val db = state.mapToDb()
            dbRepository.addMapState(db)
            mutableMapState.emit(state)
        }
    }

    override fun loadLastState(): MyMapViewState {
        return mapState.value
    }

    init {
        // Restore the saved state of the active map, if there is one
        applicationScope.launch(Dispatchers.IO) {
            val activeMapId = activeMapStorage.getActiveMapId()
            // With no saved row the default state stays; a failing conversion is swallowed by
            // runCatching.
            dbRepository.getMapState(activeMapId)?.apply {
                runCatching {
                    mutableMapState.emit(mapToApi())
                }
            }
        }
    }
}
