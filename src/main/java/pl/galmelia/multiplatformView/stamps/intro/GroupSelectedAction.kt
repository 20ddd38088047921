/*
 * Adapts a group and a selection callback into a no-argument click action that reports the group's
 * id.
 */
package pl.galmelia.multiplatformView.stamps.intro

import pl.norririo.galmelia.stamps.Stamps
import pl.norririo.galmelia.stamps.group.StampGroupId

class GroupSelectedAction(
    private val onGroupSelected: (StampGroupId) -> Unit,
    private val group: Stamps.Group,
) : () -> Unit {
    override fun invoke() {
        onGroupSelected.invoke(group.id)
    }

}
