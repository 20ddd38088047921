/*
 * Turns a point edit proposal into an EditMyPoint command with a random id and the clock's time.
 * It compares the proposal's tags with those of the stored point so only the changes are sent.
 */
package pl.norririo.galmelia.command

import java.util.UUID
import kotlinx.datetime.Clock
import pl.norririo.galmelia.point.EditMyMapPointProposal
import pl.norririo.galmelia.point.EditMyMapPointProposalForSynchronization
import pl.norririo.galmelia.point.storage.MyPointStorage
import pl.norririo.galmelia.shared.MyMapId

/** Builds the commands that need the stored state, such as which tags an edit adds or removes. */
class MapOwnerCommandFactory(
    private val clock: Clock,
    private val myPointStorage: MyPointStorage,
) {
    /** Null when the point is not stored. */
    internal suspend fun createEditPoint(id: MyMapId?, proposal: EditMyMapPointProposal): MapOwnerCommand.Map.EditMyPoint? {
        // Any failure of the storage lookup counts as a missing point, so the edit gives no
        // command.
        val stored = runCatching { myPointStorage.find(proposal.id) }.getOrNull() ?: return null
        val storedTags = stored.tags.map { it.id }
        // For example, stored tags [a, b] and proposed tags [b, c] give tagsToAdd [c] and
        // tagsToRemove [a]. Tags kept unchanged appear in neither list.
        return MapOwnerCommand.Map.EditMyPoint(
            commandId = UUID.randomUUID(),
            timestamp = clock.now(),
            id = id,
            proposal = EditMyMapPointProposalForSynchronization(
                id = proposal.id,
                name = proposal.name,
                description = proposal.description,
                photoInteraction = proposal.photoInteraction,
                position = proposal.position,
                icon = proposal.icon,
                tagsToAdd = proposal.connectedTags.filterNot { it in storedTags },
                tagsToRemove = storedTags.filterNot { it in proposal.connectedTags },
            )
        )
    }
}
