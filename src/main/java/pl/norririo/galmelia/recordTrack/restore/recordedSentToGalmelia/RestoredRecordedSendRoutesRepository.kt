/*
 * Supplies the integer recorded-route ids that the restore loop fetches.
 */
package pl.norririo.galmelia.recordTrack.restore.recordedSentToGalmelia

interface RestoredRecordedSendRoutesRepository {
    fun get(): List<Int>
}
