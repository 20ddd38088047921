/*
 * On sign-out, clears the locally held map by calling delete on the map repository.
 */
package pl.norririo.galmelia.synchronize.signInEvents

import kotlinx.datetime.Clock
import pl.norririo.galmelia.map.MyMapRepository

class SynchronizeOnSignOut(
    private val mapRepository: MyMapRepository,
    val clock: Clock = Clock.System,
) {

    suspend fun onSignedOut() {
        mapRepository.delete()
    }
}
