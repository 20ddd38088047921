/*
 * Turns messages of several shapes into JSON objects and passes each one, wrapped as a
 * level-tagged Log, to a LogService when the logger's current level allows it. Each of the five
 * levels has overloads for a plain String (wrapped in Message), a value with an explicit
 * KSerializer, a reified value and a ready JsonObject. The first three encode with the shared
 * companion Json and delegate to the JsonObject overload, which builds the Log, checks
 * isAllowed(level) and only then calls logService.log. Subclasses supply the service, the name
 * stamped on every log, and the level.
 */
package pl.norririo.library.logs.logger

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.logs.LoggerLevel
import pl.norririo.library.logs.log.ErrorLog
import pl.norririo.library.logs.log.Log
import pl.norririo.library.logs.log.Message
import pl.norririo.library.logs.logService.LogService

abstract class Logger(
) {
    companion object {
        /**
         * A getter, so each read takes a fresh clock reading; as a default argument it is
         * evaluated at each call, not once.
         */
        val now: Instant
            get() = Clock.System.now()

        /**
         * Public because the public inline reified overloads reference it, and Kotlin forbids
         * public inline functions from touching non-public members.
         */
        val json: Json = Serialization.commonJson
    }

    protected abstract val logService: LogService

    abstract val name: String
    /**
     * Read on every call, so changing it filters later calls at once.
     */
    abstract var level: LoggerLevel

    /**
     * A null throwable message becomes an empty string, and the whole stack trace is kept as text;
     * unlike the other overloads this one returns nothing and key has no default.
     */
    suspend fun error(
        throwable: Throwable,
        key: String,
        correlationId: String? = null,
        time: Instant = now
    ) {
        val errorLog = ErrorLog(
            errorMessage = throwable.message.orEmpty(),
            errorStack = throwable.stackTraceToString(),
            correlationId = correlationId
        )

        // Routing through the JsonObject overload means the level filter applies to throwables
        // too.
        error(json.encodeToJsonElement(errorLog).jsonObject, key, time)
    }

    /**
     * Wrapping in Message guarantees the encoded element is a JSON object, so jsonObject cannot
     * fail here.
     */
    suspend fun error(
        message: String,
        key: String = "",
        time: Instant = now
    ): Log? = error(json.encodeToJsonElement(Message(message)).jsonObject, key, time)

    /**
     * jsonObject throws IllegalArgumentException when the serializer yields a non-object, e.g. an
     * Int encodes to a JsonPrimitive.
     */
    suspend fun <T> error(
        message: T,
        serializer: KSerializer<T>,
        key: String = "",
        time: Instant = now
    ) = error(json.encodeToJsonElement(serializer, message).jsonObject, key, time)

    /**
     * Same non-object failure as above; the serializer is resolved from T at the call site.
     */
    suspend inline fun <reified T> error(
        message: T,
        key: String = "",
        time: Instant = now
    ) = error(json.encodeToJsonElement(message).jsonObject, key, time)

    suspend fun error(
        message: JsonObject,
        key: String = "",
        time: Instant = now
    ): Log.Error? {
        // The Log is built before the filter, so rejected calls still pay for encoding and
        // construction.
        val log = Log.Error(key, message, time, name)
        if (!log.isAllowed(level)) {
            // Null tells the caller the level blocked the entry and nothing reached the service.
            return null
        } else {
            logService.log(log)
            return log
        }
    }

    suspend fun warning(
        message: String,
        key: String = "",
        time: Instant = now
    ): Log? = warning(json.encodeToJsonElement(Message(message)).jsonObject, key, time)

    suspend fun <T> warning(
        message: T,
        serializer: KSerializer<T>,
        key: String = "",
        time: Instant = now
    ) = warning(json.encodeToJsonElement(serializer, message).jsonObject, key, time)

    suspend inline fun <reified T> warning(
        message: T,
        key: String = "",
        time: Instant = now
    ) = warning(json.encodeToJsonElement(message).jsonObject, key, time)

    /**
     * Same filter-then-log path as the error overload, returning null when blocked.
     */
    suspend fun warning(
        message: JsonObject,
        key: String = "",
        time: Instant = now
    ): Log.Warning? {
        val log = Log.Warning(key, message, time, name)
        if (!log.isAllowed(level)) {
            return null
        } else {
            logService.log(log)
            return log
        }
    }

    suspend fun info(
        message: String,
        key: String = "",
        time: Instant = now
    ): Log? = info(json.encodeToJsonElement(Message(message)).jsonObject, key, time)

    suspend fun <T> info(
        message: T,
        serializer: KSerializer<T>,
        key: String = "",
        time: Instant = now
    ) = info(json.encodeToJsonElement(serializer, message).jsonObject, key, time)

    suspend inline fun <reified T> info(
        message: T,
        key: String = "",
        time: Instant = now
    ) = info(json.encodeToJsonElement(message).jsonObject, key, time)

    /**
     * Same filter-then-log path as error, for Info entries.
     */
    suspend fun info(
        message: JsonObject,
        key: String = "",
        time: Instant = now
    ): Log.Info? {
        val log = Log.Info(key, message, time, name)
        if (!log.isAllowed(level)) {
            return null
        } else {
            logService.log(log)
            return log
        }
    }

    suspend fun debug(
        message: String,
        key: String = "",
        time: Instant = now
    ): Log? = debug(json.encodeToJsonElement(Message(message)).jsonObject, key, time)

    suspend fun <T> debug(
        message: T,
        serializer: KSerializer<T>,
        key: String = "",
        time: Instant = now
    ) = debug(json.encodeToJsonElement(serializer, message).jsonObject, key, time)

    suspend inline fun <reified T> debug(
        message: T,
        key: String = "",
        time: Instant = now
    ) = debug(json.encodeToJsonElement(message).jsonObject, key, time)

    /**
     * Same filter-then-log path as error, for Debug entries.
     */
    suspend fun debug(
        message: JsonObject,
        key: String = "",
        time: Instant = now
    ): Log.Debug? {
        val log = Log.Debug(key, message, time, name)
        if (!log.isAllowed(level)) {
            return null
        } else {
            logService.log(log)
            return log
        }
    }

    suspend fun trace(
        message: String,
        key: String = "",
        time: Instant = now
    ): Log? = trace(json.encodeToJsonElement(Message(message)).jsonObject, key, time)

    suspend fun <T> trace(
        message: T,
        serializer: KSerializer<T>,
        key: String = "",
        time: Instant = now
    ) = trace(json.encodeToJsonElement(serializer, message).jsonObject, key, time)

    suspend inline fun <reified T> trace(
        message: T,
        key: String = "",
        time: Instant = now
    ) = trace(json.encodeToJsonElement(message).jsonObject, key, time)

    /**
     * Same filter-then-log path as error, for Trace entries; the returned Log is the exact object
     * given to the service.
     */
    suspend fun trace(
        message: JsonObject,
        key: String = "",
        time: Instant = now
    ): Log.Trace? {
        val log = Log.Trace(key, message, time, name)
        if (!log.isAllowed(level)) {
            return null
        } else {
            logService.log(log)
            return log
        }
    }
}
