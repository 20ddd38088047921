package pl.norririo.library.coroutinePush.event

/** The push events the device is subscribed to (or still has to send again), kept across starts. */
interface PushEventMemory {
    fun getEvents(): List<PushEvent>
    fun hasEvent(pushEvent: PushEvent): Boolean
    fun putEvent(pushEvent: PushEvent)
    fun removeEvent(pushEvent: PushEvent)
}
