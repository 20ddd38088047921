/*
 * Defines a serializable sealed family of log records, each holding a key, a JSON message, a
 * timestamp and a logger name. With kotlinx.serialization, each subclass's SerialName is the value
 * that tells the record types apart in polymorphic form. Each subclass writes its time under
 * "@timestamp" through InstantSerializer. isAllowed is each subclass's own rule for which
 * configured LoggerLevel lets the record through.
 */
package pl.norririo.library.logs.log

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import pl.norririo.library.kotlinUtils.serialization.serializer.InstantSerializer
import pl.norririo.library.logs.LoggerLevel

@Serializable
sealed class Log {

    abstract val key: String
    abstract val message: JsonElement
    abstract val time: Instant
    abstract val loggerName: String

    // Whether this log should be emitted when the logger is configured with the given level.
    abstract fun isAllowed(level: LoggerLevel): Boolean

    @Serializable
    @SerialName("info")
    class Info(
        override val key: String,
        override val message: JsonElement,
        @Serializable(InstantSerializer::class) @SerialName("@timestamp") override val time: Instant,
        override val loggerName: String,
    ) : Log() {

        /**
         * Info passes at INFO, TRACE or DEBUG; WARN or any other level filters it out.
         */
        override fun isAllowed(level: LoggerLevel) = listOf(
            LoggerLevel.INFO,
            LoggerLevel.TRACE,
            LoggerLevel.DEBUG,
        ).contains(level)
    }

    @Serializable
    @SerialName("warning")
    class Warning(
        override val key: String,
        override val message: JsonElement,
        @Serializable(InstantSerializer::class) @SerialName("@timestamp") override val time: Instant,
        override val loggerName: String,
    ) : Log() {

        /**
         * Warning passes at WARN, INFO, DEBUG or TRACE, so only a level outside this list
         * suppresses it.
         */
        override fun isAllowed(level: LoggerLevel) = listOf(
            LoggerLevel.WARN,
            LoggerLevel.INFO,
            LoggerLevel.DEBUG,
            LoggerLevel.TRACE,
        ).contains(level)
    }

    @Serializable
    @SerialName("error")
    class Error(
        override val key: String,
        override val message: JsonElement,
        @Serializable(InstantSerializer::class) @SerialName("@timestamp") override val time: Instant,
        override val loggerName: String,
    ) : Log() {

        /**
         * An error record passes under every configured level.
         */
        override fun isAllowed(level: LoggerLevel) = true
    }

    @Serializable
    @SerialName("trace")
    class Trace(
        override val key: String,
        override val message: JsonElement,
        @Serializable(InstantSerializer::class) @SerialName("@timestamp") override val time: Instant,
        override val loggerName: String,
    ) : Log() {

        /**
         * Trace passes only when the configured level is exactly TRACE.
         */
        override fun isAllowed(level: LoggerLevel) = level == LoggerLevel.TRACE
    }

    @Serializable
    @SerialName("debug")
    class Debug(
        override val key: String,
        override val message: JsonElement,
        @Serializable(InstantSerializer::class) @SerialName("@timestamp") override val time: Instant,
        override val loggerName: String,
    ) : Log() {

        /**
         * Debug passes at TRACE or DEBUG; INFO, WARN or any other level filters it out.
         */
        override fun isAllowed(level: LoggerLevel) = listOf(
            LoggerLevel.TRACE,
            LoggerLevel.DEBUG,
        ).contains(level)
    }
}
