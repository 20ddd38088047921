/*
 * Log severities with numeric weights from OFF at 0 up to ERROR at 5, parsed from and printed as
 * their exact upper-case names.
 */
package pl.norririo.library.logs

import kotlinx.serialization.Serializable

@Serializable
enum class LoggerLevel(
    private val levelStr: String,
    val levelWeight: Int,
) {
    ERROR(levelStr = "ERROR", 5),
    WARN(levelStr = "WARN", 4),
    INFO(levelStr = "INFO", 3),
    DEBUG(levelStr = "DEBUG", 2),
    TRACE(levelStr = "TRACE", 1),
    OFF(levelStr = "OFF", 0);

    companion object {
        /**
         * Matching is case-sensitive, and any other string throws IllegalArgumentException.
         */
        fun fromString(stringValue: String): LoggerLevel {
            LoggerLevel.entries.forEach {
                if (it.levelStr == stringValue) {
                    return it
                }
            }
            throw IllegalArgumentException()
        }
    }

    override fun toString() = this.levelStr

    /**
     * Compares weights: WARN.isEnabled(INFO) is 4 >= 3, so true, while INFO.isEnabled(WARN) is
     * false. OFF.isEnabled returns true only for OFF.
     */
    fun isEnabled(level: LoggerLevel) = this.levelWeight >= level.levelWeight

}
