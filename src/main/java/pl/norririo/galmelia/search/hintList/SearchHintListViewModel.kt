/*
 * Holds the model for the view model's life and passes typed text on, with ALL hints by default.
 * It calls the model's clear when the view model is cleared.
 */
package pl.norririo.galmelia.search.hintList

import androidx.lifecycle.ViewModel
import pl.norririo.galmelia.search.acceptedType.AcceptedType

class SearchHintListViewModel(val model: SearchHintListModel) : ViewModel() {

    fun onQueryChanged(query: String, acceptedType: AcceptedType = AcceptedType.ALL) =
        model.query(query, acceptedType)

    override fun onCleared() {
        model.clear()
    }
}
