package pl.norririo.galmelia.map.base.settings

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** How long the map screens' camera moves take. */
object MapAnimation {
    val defaultTime: Duration = 1000.milliseconds
}
