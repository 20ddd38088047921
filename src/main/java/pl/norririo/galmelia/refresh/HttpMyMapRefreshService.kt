/*
 * Refreshes the signed-in user's map from the server and reports only a failure. execute posts the
 * refresh request body and parses a success answer. On success it passes that answer, together
 * with all commands not yet sent, to the result processor. A null return means either success or a
 * user who is not signed in.
 */
package pl.norririo.galmelia.refresh

import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.onSuccess
import com.github.michaelbull.result.runCatching
import com.github.michaelbull.result.getError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.galmelia.command.CommandBatchFactory
import pl.norririo.galmelia.core.ConstantUrls
import pl.norririo.galmelia.synchronize.SynchronizeRequestFactory
import pl.norririo.galmelia.synchronize.map.MapSynchronizationResultProcessor
import pl.norririo.galmelia.synchronize.networking.MapSynchronizeResult
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * Asks the server for the active map as it stores it (myMap/refresh) and applies the answer, with
 * the commands still waiting to be sent applied on top. A guest has nothing on the server.
 */
internal class HttpMyMapRefreshService(
    private val client: HttpClient,
    private val synchronizationResultProcessor: MapSynchronizationResultProcessor,
    private val batchFactory: CommandBatchFactory,
    private val requestFactory: SynchronizeRequestFactory,
    private val currentUserStorage: CurrentUserStorage,
) : MyMapRefreshService {

    override suspend fun execute(): MapSynchronizeResult.Failure? {
        // Any session other than OnSignedIn returns null, the same value as a successful refresh,
        // so callers cannot tell the two apart.
        if (currentUserStorage.getCurrentUserSession() !is CurrentUserSession.OnSignedIn) return null
        return runCatching {
            client.post(ConstantUrls.serviceUrl("myMap/refresh")) {
                // With expectSuccess, a non-2xx status throws inside runCatching and ends up as a
                // Failure, instead of being parsed as a success body.
                expectSuccess = true
                contentType(ContentType.Application.Json)
                accept(ContentType.Application.Json)
                setBody(requestFactory.forRefresh())
            }.body<MapSynchronizeResult.Success>()
        }
            .mapError { it.mapCallError() }
            .onSuccess { synchronizationResultProcessor.process(it, batchFactory.allNotSentCommands()) }
            .getError()
            ?.let { MapSynchronizeResult.Failure(it) }
    }
}
