package pl.norririo.galmelia.recordTrackDomain.speed

import java.util.concurrent.CopyOnWriteArraySet

/** The app's one entry for the user's speed, in metres a second. */
interface UserSpeedListener {
    var onNewSpeed: (newSpeed: Float) -> Unit
}

fun interface UserSpeedProvider {
    fun onNewUserSpeed(speed: Float)
}

interface UserSpeedProviders {
    fun addSpeedProvider(provider: UserSpeedProvider)
    fun removeSpeedProvider(provider: UserSpeedProvider)
}

/** Hands every speed of the shared listener to each registered provider. */
class UserSpeedMap(coldFlow: UserSpeedListener) : UserSpeedProviders {

    private val providers = CopyOnWriteArraySet<UserSpeedProvider>()

    init {
        coldFlow.onNewSpeed = { speed -> providers.forEach { it.onNewUserSpeed(speed) } }
    }

    override fun addSpeedProvider(provider: UserSpeedProvider) {
        providers.add(provider)
    }

    override fun removeSpeedProvider(provider: UserSpeedProvider) {
        providers.remove(provider)
    }
}
