package pl.norririo.galmelia.core.service

/**
 * Lets a progress notification update only when progress moved by at least [step] since the
 * last shown value (starting from [start]), so the notification is not rebuilt on every byte.
 */
class NotificationProgress(start: Int, private val step: Int) {

    private var lastShown = start

    fun shouldShowProgress(progress: Int): Boolean {
        if (progress - lastShown < step) return false
        lastShown = progress
        return true
    }
}
