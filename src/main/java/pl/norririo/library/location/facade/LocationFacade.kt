/*
 * Serves location requests through one shared object. observeLocation finds or creates a provider
 * through LocationProviders and returns its update flow, while a watcher coroutine per provider
 * pauses and resumes it as collectors come and go. One-shot last-location reads build a fresh
 * provider from the factory, and saved or cached fixes go through LocationStorage. initialize must
 * run before any call that touches factory or storage.
 */
package pl.norririo.library.location.facade

import com.russhwolf.settings.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pl.norririo.library.location.locations.Locations
import pl.norririo.library.location.provider.LocationProvider
import pl.norririo.library.location.request.LocationRequest
import pl.norririo.library.location.session.LocationProviders
import pl.norririo.library.location.state.LocationState
import pl.norririo.library.location.storage.LocationStorage
import pl.norririo.library.units.duration.Duration
import pl.norririo.library.units.duration.toKotlinDuration

object LocationFacade : Locations {

    var mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    /**
     * scope is built once from mainDispatcher's value at object initialization, so later
     * reassigning mainDispatcher leaves scope unchanged unless scope is replaced too.
     */
    var scope = CoroutineScope(mainDispatcher)

    internal lateinit var factory: LocationProviderFactory
    internal lateinit var storage: LocationStorage

    private val providers: LocationProviders = LocationProviders()

    /**
     * For each provider, the subscription count being watched and the job collecting it.
     */
    private val watchers = mutableMapOf<LocationProvider, Pair<StateFlow<Int>, Job>>()

    fun initialize(currentFactory: LocationProviderFactory, settings: Settings) {
        factory = currentFactory
        storage = LocationStorage(settings)
    }

    override suspend fun observeLocation(locationRequest: LocationRequest): Flow<LocationState> {
        val currentProvider = providers.findOrCreateProvider(
            request = locationRequest
        )
        return getLocationFlowFromProvider(currentProvider)
    }

    private fun getLocationFlowFromProvider(
        currentProvider: LocationProvider,
    ): Flow<LocationState> {
        val flow = currentProvider.requestLocationUpdates()
        // Each provider keeps one watcher in scope; a newer flow replaces the previous watcher.
        observeSubscriptionState(flow.subscriptionCount, currentProvider)
        return flow
    }

    // Pauses the provider while nobody collects its flow and resumes it on the next subscriber.
    private fun observeSubscriptionState(
        subscriptionCount: StateFlow<Int>,
        currentProvider: LocationProvider
    ) {
        val existing = watchers[currentProvider]
        // The identity check keeps a live watcher when the provider hands back the same count
        // flow, so repeated observeLocation calls do not restart it.
        if (existing != null && existing.first === subscriptionCount && existing.second.isActive) return
        existing?.second?.cancel()
        // wasActive starts false, so an initial count of 0 does nothing; counts 0, 1, 2, 0 call
        // resume at 1 and pause at the final 0.
        var wasActive = false
        watchers[currentProvider] = subscriptionCount to scope.launch {
            subscriptionCount.collect { count ->
                val isActive = count > 0
                if (isActive == wasActive) return@collect
                wasActive = isActive
                if (isActive) currentProvider.resume()
                else currentProvider.pause()
            }
        }
    }

    /**
     * Each call makes a new provider instead of reusing the ones in providers.
     */
    override suspend fun getLastLocation(locationRequest: LocationRequest): LocationState =
        factory.newProvider(request = locationRequest, scope = scope).getLastLocation()

    override fun getLastCachedLocation(): LocationState = storage.cached

    override fun getLastSavedLocation(notOlderThan: Duration?): LocationState.Success? =
        storage.saved(notOlderThan?.toKotlinDuration())

    override fun getLastCachedOrSavedSuccessfulLocation(notOlderThan: Duration?): LocationState.Success? {
        // A cached Success wins; otherwise the saved fix, limited by notOlderThan, is returned, or
        // null.
        return getLastCachedLocation() as? LocationState.Success ?: getLastSavedLocation(
            notOlderThan = notOlderThan
        )
    }

    override fun saveSuccessLocation(location: LocationState.Success) {
        storage.save(location)
        storage.cache(location)
    }

    fun log() {
        println("LocationFacade with factory $factory, $storage")
        println("Providers $providers")
    }
}
