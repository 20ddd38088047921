package pl.norririo.library.findRoutePanelUiLibrary.topPanel.dragAndDrop

import android.content.ClipData
import android.view.DragEvent
import android.view.View

/**
 * A long press on [view] drags the point [labelId]; a point dropped on it hands the dropped
 * point's id to the callback.
 */
class DragAndDropIcon(private val view: View, private val labelId: Int) {

    fun setup(onDropped: (Int) -> Unit) {
        view.setOnLongClickListener {
            it.startDragAndDrop(ClipData.newPlainText("label", labelId.toString()), View.DragShadowBuilder(it), labelId, 0)
        }
        view.setOnDragListener(dropListener(labelId, onDropped))
    }
}

/** Takes a dropped point (another than [ownId]) and hands its id on. */
internal fun dropListener(ownId: Int, onDropped: (Int) -> Unit) = View.OnDragListener { _, event ->
    if (event.action == DragEvent.ACTION_DROP) {
        (event.localState as? Int)?.takeIf { it != ownId }?.let(onDropped)
    }
    true
}
