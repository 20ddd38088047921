package pl.norririo.galmelia.core.time

/** The current time, replaceable where timing must be controlled. */
interface TimeProvider {
    fun currentTimeMillis(): Long
}
