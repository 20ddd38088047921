package pl.norririo.library.findRoutePanelUiLibrary.topPanel

import pl.norririo.library.findRoutePanelUiLibrary.queryLabel.FindRouteQueryLabel

/** The id a label is known by to the panel's view model. */
internal val FindRouteQueryLabel.id: Int
    get() = labelId()
