package pl.norririo.library.coroutinePush.event

/** A push topic the device subscribes to; [value] is what the push backend is sent. */
data class PushEvent(val type: String) {
    val value: String
        get() = type
}

/** The developers' test topic (debuggable builds only). */
const val dev = "dev"

/** The topic every device gets. */
const val broadcast = "broadcast"
