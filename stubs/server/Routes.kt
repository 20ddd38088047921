// Backend stand-in (not the real backend): the routing frame of StubServer. Each part of the app
// adds its endpoints in its own file, stubs/server/<Part>Endpoints.kt, as an Endpoints object that
// StubServer lists. Requests are dispatched by Host header + path + method.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import java.net.URLDecoder

/** One part's endpoints, registered once at StubServer.start(). */
fun interface Endpoints {
    fun register(routes: Routes)
}

typealias Handler = (Call) -> Reply

class Routes {
    private class Route(val method: String, val host: String, val segments: List<String>, val handler: Handler)

    private val routes = mutableListOf<Route>()

    /**
     * Registers the routes under a base URL as the app's code writes it, e.g.
     * `routes.on("https://www.app.example/v3/") { post("sessions") { call -> ... } }`.
     */
    fun on(baseUrl: String, block: Scope.() -> Unit) {
        val withoutScheme = baseUrl.substringAfter("://")
        val host = withoutScheme.substringBefore('/').substringBefore(':').lowercase()
        Scope(host, withoutScheme.substringAfter('/', "")).block()
    }

    fun add(method: String, host: String, path: String, handler: Handler) {
        routes += Route(method.uppercase(), host.lowercase(), split(path), handler)
    }

    inner class Scope(private val host: String, private val prefix: String) {
        fun get(path: String, handler: Handler) = add("GET", host, join(path), handler)
        fun post(path: String, handler: Handler) = add("POST", host, join(path), handler)
        fun put(path: String, handler: Handler) = add("PUT", host, join(path), handler)
        fun patch(path: String, handler: Handler) = add("PATCH", host, join(path), handler)
        fun delete(path: String, handler: Handler) = add("DELETE", host, join(path), handler)
        private fun join(path: String) = "$prefix/$path"
    }

    /** Finds the handler for the request: 404 when no route has the path, 405 when none has the method. */
    internal fun dispatch(exchange: HttpExchange): Reply {
        val host = (exchange.requestHeaders.getFirst("Host") ?: "").substringBefore(':').lowercase()
        val segments = split(exchange.requestURI.rawPath)
        var pathFound = false
        for (route in routes) {
            if (route.host != host) continue
            val params = match(route.segments, segments) ?: continue
            pathFound = true
            if (route.method != exchange.requestMethod.uppercase()) continue
            return try {
                route.handler(Call(exchange, params))
            } catch (halt: Halt) {
                halt.reply
            }
        }
        return if (pathFound) message(405, "Method not allowed") else message(404, "No such endpoint: $host${exchange.requestURI.rawPath}")
    }

    private fun split(path: String) = path.split('/').filter { it.isNotEmpty() }

    private fun match(pattern: List<String>, actual: List<String>): Map<String, String>? {
        if (pattern.size != actual.size) return null
        val params = mutableMapOf<String, String>()
        pattern.zip(actual).forEach { (p, a) ->
            if (p.startsWith("{") && p.endsWith("}")) params[p.substring(1, p.length - 1)] = decode(a)
            else if (p != a) return null
        }
        return params
    }
}

/** One request as a handler sees it. */
class Call(private val exchange: HttpExchange, private val pathParams: Map<String, String>) {
    val method: String get() = exchange.requestMethod
    val path: String get() = exchange.requestURI.rawPath

    val query: Map<String, List<String>> by lazy { parseForm(exchange.requestURI.rawQuery ?: "") }

    val body: ByteArray by lazy { exchange.requestBody.readBytes() }

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    fun query(name: String): String? = query[name]?.firstOrNull()

    fun pathParam(name: String): String = pathParams[name] ?: error("No path parameter {$name}")

    fun text(): String = body.toString(Charsets.UTF_8)

    /** The body as JSON; a body that is not JSON ends the call with 400. */
    fun json(): JsonElement = try {
        if (body.isEmpty()) JsonNull else Json.parseToJsonElement(text())
    } catch (e: Exception) {
        halt(400, "Body is not JSON: ${e.message}")
    }

    fun jsonObject(): JsonObject = json() as? JsonObject ?: halt(400, "Body is not a JSON object")

    /** An application/x-www-form-urlencoded body. */
    fun form(): Map<String, List<String>> = parseForm(text())

    /** A multipart/form-data body (Retrofit @Multipart / Ktor forms). */
    fun multipart(): List<Part> {
        val type = header("Content-Type") ?: ""
        val boundary = type.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() }
            ?: halt(400, "Not a multipart body")
        return parseMultipart(body, boundary)
    }

    fun bearerToken(): String? = header("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()

    /** The session named by the Bearer token, or null when there is none or it is unknown. */
    fun session(): Accounts.Session? = bearerToken()?.let { StubServer.accounts.session(it) }

    /**
     * The session or 401. The "User" header the app's Ktor client adds (the user id, or "No") must
     * name the session's own account when it names one.
     */
    fun requireSession(): Accounts.Session {
        val session = session() ?: halt(401, "Unauthorized")
        val user = header("User")
        if (!user.isNullOrEmpty() && user != "No" && user != session.accountId.toString()) halt(401, "User does not match the session")
        return session
    }
}

class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray) {
    val text: String get() = bytes.toString(Charsets.UTF_8)
}

class Reply(val status: Int, val body: ByteArray = ByteArray(0), val contentType: String? = null, val headers: Map<String, String> = emptyMap())

/** Ends a handler at once with the given reply. */
class Halt(val reply: Reply) : RuntimeException(null, null, false, false)

fun halt(status: Int, message: String): Nothing = throw Halt(message(status, message))

fun json(element: JsonElement, status: Int = 200, headers: Map<String, String> = emptyMap()) =
    Reply(status, element.toString().toByteArray(), "application/json; charset=utf-8", headers)

/** {"message": "..."}, the error body the app's v3 clients read. */
fun message(status: Int, message: String) = json(jsonOf("message" to message), status)

fun noContent() = Reply(204)

/** Builds JSON from plain values: String, Number, Boolean, null, JsonElement, List, Map. */
fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k.toString() to toJson(v) })
    is Iterable<*> -> JsonArray(value.map(::toJson))
    else -> error("No JSON for ${value::class}")
}

fun jsonOf(vararg pairs: Pair<String, Any?>) = JsonObject(pairs.associate { (k, v) -> k to toJson(v) })

/** A string field of a JSON object, or null when it is missing or JSON null. */
fun JsonObject.string(name: String): String? = (this[name] as? JsonPrimitive)?.contentOrNull

fun JsonObject.int(name: String): Int? = string(name)?.toIntOrNull()

fun JsonObject.obj(name: String): JsonObject? = this[name] as? JsonObject

private fun decode(s: String) = URLDecoder.decode(s, Charsets.UTF_8)

private fun parseForm(raw: String): Map<String, List<String>> =
    raw.split('&').filter { it.isNotEmpty() }
        .map { decode(it.substringBefore('=')) to decode(it.substringAfter('=', "")) }
        .groupBy({ it.first }, { it.second })

private fun parseMultipart(body: ByteArray, boundary: String): List<Part> {
    // Bytes are read as ISO-8859-1 so every byte maps to one char and back unchanged.
    val raw = String(body, Charsets.ISO_8859_1)
    return raw.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { chunk ->
        val content = chunk.removePrefix("\r\n")
        val headerEnd = content.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
        val headers = content.substring(0, headerEnd).split("\r\n")
            .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val disposition = headers["content-disposition"] ?: return@mapNotNull null
        fun attribute(key: String) = Regex("""$key="([^"]*)"""").find(disposition)?.groupValues?.get(1)
        val data = content.substring(headerEnd + 4).removeSuffix("\r\n")
        Part(attribute("name") ?: "", attribute("filename"), headers["content-type"], data.toByteArray(Charsets.ISO_8859_1))
    }
}
