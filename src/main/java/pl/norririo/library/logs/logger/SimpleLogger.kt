/*
 * A Logger with a constant name, adding nothing to the base class.
 */
package pl.norririo.library.logs.logger

import pl.norririo.library.logs.LoggerLevel
import pl.norririo.library.logs.logService.LogService

class SimpleLogger(
    override val name: String,
    override var level: LoggerLevel,
    override val logService: LogService
) : Logger()
