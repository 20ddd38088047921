/*
 * Holds one replaceable speed callback that does nothing until assigned.
 */
package pl.norririo.galmelia.recordTrack

import pl.norririo.galmelia.recordTrackDomain.speed.UserSpeedListener

class GlobalUserSpeedListener : UserSpeedListener {
    override var onNewSpeed: (newSpeed: Float) -> Unit = {}
}
