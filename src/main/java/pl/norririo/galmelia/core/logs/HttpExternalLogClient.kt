/*
 * Posts logs as one JSON LogsPackage to a fixed URL through a Ktor client. A single log is sent as
 * a one-item list, and the log overloads discard the send result. Closing shuts the client only
 * when closeClient is true, so a shared client can stay open.
 */
package pl.norririo.galmelia.core.logs

import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.library.logs.externalClient.ExternalLogClient
import pl.norririo.library.logs.log.Log
import pl.norririo.library.logs.logService.LogService

class HttpExternalLogClient(
    val httpClient: HttpClient,
    val url: String,
    val closeClient: Boolean = true,
) : ExternalLogClient, LogService {

    override suspend fun sendLog(log: Log): Boolean {
        return sendLogs(listOf(log))
    }

    override suspend fun sendLogs(logs: List<Log>): Boolean {
        val result = runCatching {
            httpClient.post {
                url(this@HttpExternalLogClient.url)
                // Non-2xx responses throw here, so they end up in the error result.
                expectSuccess = true
                contentType(ContentType.Application.Json)
                setBody(LogsPackage(logs))
            }.body<String>()
        }.mapError { it.mapCallError() }
        // The success value is the response body; on failure it is null, so this returns false.
        return result.component1() != null
    }

    override suspend fun log(log: Log) {
        sendLog(log)
    }

    override suspend fun log(logs: List<Log>) {
        sendLogs(logs)
    }

    override suspend fun close() {
        if (closeClient) {
            httpClient.close()
        }
    }
}
