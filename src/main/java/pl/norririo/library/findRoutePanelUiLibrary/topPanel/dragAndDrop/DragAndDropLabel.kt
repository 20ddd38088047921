package pl.norririo.library.findRoutePanelUiLibrary.topPanel.dragAndDrop

import android.view.View
import pl.norririo.library.findRoutePanelUiLibrary.queryLabel.FindRouteQueryLabel

/** A point dragged onto the label's field hands its id to the callback. */
class DragAndDropLabel(private val label: FindRouteQueryLabel) {

    fun setup(onDropped: (Int) -> Unit) {
        (label as? View)?.setOnDragListener(dropListener(label.labelId(), onDropped))
    }
}
