/*
 * Keeps feature toggles in state flows that start from built-in defaults and are refreshed from a
 * remote flag list. A coroutine started at construction collects the current user's session flow.
 * For each session it requests the list, sending the session's pro status and the environment,
 * then pushes each named flag's state into its flow. A failed request leaves every flow at its
 * last value.
 */
package pl.norririo.galmelia.featureFlags

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pl.norririo.library.architecture.disptacher.DispatcherProvider
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.library.kotlinUtils.environment.AppEnvironment
import pl.norririo.library.kotlinUtils.println
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

internal class AppFeatureFlags(
    private val httpClient: HttpClient,
    private val environment: AppEnvironment,
    private val currentUserStorage: CurrentUserStorage,
) : FeatureFlags {
    /**
     * Each public property exposes its mutable flow read-only, and the constructor values are what
     * subscribers see until the first successful fetch.
     */
    private val routePropositionsFlow = MutableStateFlow(false)
    override val routePropositions: Flow<Boolean> = routePropositionsFlow
    private val multipleMyMapsFlow = MutableStateFlow(true)
    override val multipleMyMaps: Flow<Boolean> = multipleMyMapsFlow
    private val stampsFlow = MutableStateFlow(false)
    override val stamps: Flow<Boolean> = stampsFlow
    private val newRouteWayTypesFlow = MutableStateFlow(false)
    override val newRouteWayTypes: StateFlow<Boolean> = newRouteWayTypesFlow

    init {
        // A fresh request runs for every session emission, so a change of session re-fetches the
        // flags.
        GlobalScope.launch(DispatcherProvider.IO) {
            currentUserStorage.sessionFlow.collect { session ->
                val response: Result<List<FeatureFlag>, Throwable> = try {
                    Ok(
                        httpClient.get("https://services.flags.example/app/features/flags") {
                            // This makes a non-success status throw, so it reaches the catch as an
                            // Err instead of being parsed as a flag list.
                            expectSuccess = true
                            parameter("premium", session.isPro())
                            parameter("environment", environment)
                        }.body<List<FeatureFlag>>()
                    )
                } catch (e: Throwable) {
                    // Turning failures into Err keeps one failed fetch from ending the collection
                    // of later sessions.
                    Err(e)
                }
                response.mapError { it.mapCallError() }
                    .onSuccess { featureFlags ->
                        routePropositionsFlow.emitWithId("route_propositions", featureFlags)
                        // The default true keeps this flag on when the server omits it, matching
                        // its initial value.
                        multipleMyMapsFlow.emitWithId("multiple_my_maps", featureFlags, default = true)
                        stampsFlow.emitWithId("stamps", featureFlags)
                        newRouteWayTypesFlow.emitWithId("way_type", featureFlags)
                    }.onFailure { error ->
                        error.println()
                    }
            }
        }
    }

    /**
     * Encodes routePropositions, multipleMyMaps and stamps in that order as 1 or 0, so the initial
     * values give "0|1|0"; newRouteWayTypes is not included.
     */
    override fun asCodedText(): String {
        return listOf(
            routePropositionsFlow.value,
            multipleMyMapsFlow.value,
            stampsFlow.value
        ).joinToString(separator = "|") { if (it) "1" else "0"}
    }

    // Emits the state of the flag with the given id, or the default when the server did not return it.
    private suspend fun MutableSharedFlow<Boolean>.emitWithId(
        id: String,
        flags: List<FeatureFlag>,
        default: Boolean = false
    ) {
        // find takes the first match, so a duplicate id uses its first entry; a list without
        // "stamps" makes stampsFlow emit false.
        val featureFlag = flags.find { it.id == id }
        val isActive = featureFlag?.isActive ?: default
        emit(isActive)
    }
}
