/*
 * Drives the detail screen of one offline map. It turns the map's stored state and its download
 * session into a single view state. Setting an id through doStart(MapId) or restart finds that
 * id's session, attaches stateResultBuilder to it and observes the repository state for the id.
 * The builder posts Content or Error results, and scanMap folds each result into viewStateData
 * through parseResultToViewState. User actions run in coroutines and post any failure as Lce.Error
 * into the same result stream, so errors reach the view through the same path as content.
 */
package pl.norririo.galmelia.offlineMaps.view.detail.detailMapState

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import kotlinx.coroutines.launch
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.lce.Lce
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.CoroutineViewModel
import pl.norririo.galmelia.domain.map.download.downloadMapSession.DownloadMapSession
import pl.norririo.galmelia.map.mapSettings.ActiveMap
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMaps.mapController.MapController
import pl.norririo.galmelia.offlineMaps.view.detail.detailMapState.data.MapStateResult
import pl.norririo.galmelia.offlineMaps.view.detail.detailMapState.data.MapStateViewEffect
import pl.norririo.galmelia.offlineMaps.view.detail.detailMapState.data.MapStateViewState
import pl.norririo.galmelia.repository.map.MapRepository
import pl.norririo.galmelia.repository.mapState.MapStateRepository

internal class MapStateViewModel(
  private val mapController: MapController,
  mapStateRepository: MapStateRepository,
  private val mapRepository: MapRepository,
  private val mapSettings: MapSettings
) : CoroutineViewModel() {

  /**
   * Built only by scanMap in init, starting from a default MapStateViewState and updated once per
   * posted result.
   */
  private val mutableViewStateData = MediatorLiveData<MapStateViewState>()
  private val mutableResultData = MutableLiveData<Lce<MapStateResult>>()
  private val mutableViewEffectData = MutableLiveData<LifecycledObject<MapStateViewEffect>>()

  val viewEffectData: LiveData<LifecycledObject<MapStateViewEffect>>
    get() = mutableViewEffectData

  val viewStateData: LiveData<MapStateViewState>
    get() = mutableViewStateData

  /**
   * The same builder is used as the session listener and as the sink for repository states. It
   * uses postValue, so its callbacks may run off the main thread.
   */
  private val stateResultBuilder = MapStateResultBuilder(
    onContent = { mutableResultData.postValue(Lce.Content(it)) },
    onError = { failure -> mutableResultData.postValue(Lce.Error(failure)) }
  )

  private val mutableIdData = MutableLiveData<MapId>()
  /**
   * Throws if no id has been set yet. The actions read it inside runCatching, so an action called
   * too early becomes an Lce.Error rather than a crash.
   */
  private val mapId: MapId
    get() = mutableIdData.value!!
  private var currentSession: DownloadMapSession? = null

  override fun doStart() {
    // The argument-less start always throws, so the screen must be started with doStart(MapId).
    throw IllegalArgumentException("MapState shouldn't be called without argument")
  }

  fun doStart(argument: MapId) {
    mutableIdData.value = argument
  }

  /**
   * A null session, meaning none was found for the id, leaves the previous session and its
   * listener attached.
   */
  private fun switchSessions(newSession: DownloadMapSession?) {
    newSession?.let {
      currentSession?.removeListener(stateResultBuilder)
      currentSession = it
      it.addListener(stateResultBuilder)
    }
  }

  init {
    mutableViewStateData.scanMap(
      MapStateViewState(),
      mutableResultData,
      ::parseResultToViewState
    )
    // Each new id runs findSession again and switches the observed source to that id's repository
    // state. switchMap stops observing the previous id's source.
    mutableIdData.switchMap { id ->
      mapController.findSession(id).also(::switchSessions)

      mapStateRepository.observe(id)
    }.observeSkipNull(this) {
      it?.let { state -> stateResultBuilder.onNewOfflineMapState(state) }
    }
  }

  /**
   * Loading keeps the previous state. Error keeps the last content and shows the error until the
   * next Content arrives.
   */
  internal fun parseResultToViewState(
    lastState: MapStateViewState,
    lce: Lce<MapStateResult>
  ) = when (lce) {
    is Lce.Loading -> lastState
    is Lce.Content -> lastState.copy(
      purchaseDetail = lce.content.mapState.toOfflineMapPurchase(),
      downloadProgress = lce.content.downloadProgress,
      showError = false,
      showSuccess = true
    )
    is Lce.Error -> lastState.copy(
      showError = true,
      errorThrowable = lce.failure.throwable,
      showSuccess = false
    )
  }

  fun downloadMap() {
    // Runs on the IO dispatcher, while the other actions use the ViewModel's default dispatcher.
    launch(DispatcherProvider.IO) {
      runCatching {
        executeDownload(mapId)
      }.onFailure {
        mutableResultData.postValue(Lce.Error(RequestFailure(it)))
      }
    }
  }

  private suspend fun executeDownload(mapId: MapId) {
    val map = mapRepository.findOfflineMap(mapId)
    // A missing map throws IllegalStateException, which the calling action turns into an
    // Lce.Error.
    check(map != null)
    observeNewSession(mapController.createDownloadSession(map))
  }

  fun removeMap() {
    launch {
      runCatching {
        mapController.removeMap(mapId)
      }.onFailure {
        mutableResultData.postValue(Lce.Error(RequestFailure(it)))
      }
    }
  }

  fun updateMap() {
    launch {
      runCatching {
        // An update is a removal followed by a fresh download. If the removal throws, the download
        // is not started.
        mapController.removeMap(mapId)
        executeDownload(mapId)
      }.onFailure {
        mutableResultData.postValue(Lce.Error(RequestFailure(it)))
      }
    }
  }

  fun cancelDownload() {
    // Does nothing when no session is being tracked.
    currentSession?.cancel()
  }

  /**
   * Detaches from the old session first, so the builder never gets events from two sessions at
   * once.
   */
  private fun observeNewSession(newSession: DownloadMapSession) {
    currentSession?.removeListener(stateResultBuilder)
    newSession.addListener(stateResultBuilder)
    currentSession = newSession
  }

  override fun onCleared() {
    // Detaches so the session stops calling into this ViewModel once it is cleared.
    currentSession?.removeListener(stateResultBuilder)
    super.onCleared()
  }

  fun purchaseMap(activity: Activity) {
    launch {
      runCatching {
        mapController.purchaseMap(activity, mapId)
      }.onFailure {
        mutableResultData.postValue(Lce.Error(RequestFailure(it)))
      }
    }
  }

  fun restart(mapId: MapId) {
    // Works like doStart(MapId): a new id rebinds the session and the state observation.
    mutableIdData.value = mapId
  }

  fun onMapShowClicked(clickedMap: MapId) {
    launch {
      mapSettings.save(
        ActiveMap.Picked(
          mapId = clickedMap,
          centerToMap = true
        )
      )
      // The navigation event is posted only after the settings save has returned.
      mutableViewEffectData.postEvent(MapStateViewEffect.NavigateToUserMap)
    }
  }
}
