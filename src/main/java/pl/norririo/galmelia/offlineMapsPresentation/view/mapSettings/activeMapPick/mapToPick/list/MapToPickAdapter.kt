/*
 * Adapter for the list of offline maps to pick from. When it creates a row holder it attaches
 * click handlers to the row's select, action and secondary action buttons. At click time each
 * handler looks up the row at the holder's current position and passes it to the matching
 * callback.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.activeMapPick.mapToPick.list

import android.view.View
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.lists.recyclerView.system.DifferentialListAdapter
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.offlineMapsPresentation.R
import pl.norririo.galmelia.offlineMapsPresentation.view.list.OfflineMapListCallback
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListRow

internal class MapToPickAdapter(viewHolderManager: ViewHolderManager<OfflineMapListRow>) :
	DifferentialListAdapter<OfflineMapListRow>(viewHolderManager, OfflineMapListCallback()) {

	/**
	 * The callbacks are read only when a click happens, so they can be assigned after holders
	 * exist. If a callback is null, its click does nothing.
	 */
	var onSelectClicked: ((OfflineMapListRow) -> Unit)? = null
	var onActionClicked: ((OfflineMapListRow) -> Unit)? = null
	var onSecondardyActionClicked: ((OfflineMapListRow) -> Unit)? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<OfflineMapListRow> {
		// Listeners are attached once per created holder rather than on every bind. This is why
		// each handler resolves its row from the current position instead of capturing a row.
		return super.onCreateViewHolder(parent, viewType).apply {
			itemView.findViewById<View>(R.id.map_to_pick_select_button).onClick {
				// A click is dropped whenever no row is found at the holder's position.
				val item = getItemOnPosition(adapterPosition)
				if (item != null) {
					onSelectClicked?.invoke(item)
				}
			}
			itemView.findViewById<View>(R.id.map_to_pick_action_button).onClick {
				val item = getItemOnPosition(adapterPosition)
				if (item != null) {
					onActionClicked?.invoke(item)
				}
			}
			itemView.findViewById<View>(R.id.map_to_pick_secondary_action_button).onClick {
				val item = getItemOnPosition(adapterPosition)
				if (item != null) {
					onSecondardyActionClicked?.invoke(item)
				}
			}
		}
	}
}
