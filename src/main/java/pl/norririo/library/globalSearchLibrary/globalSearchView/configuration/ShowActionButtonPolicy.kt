package pl.norririo.library.globalSearchLibrary.globalSearchView.configuration

/**
 * Which end buttons (search, remove) the query views may show.
 */
enum class ShowActionButtonPolicy(val canShowSearch: Boolean, val canShowRemove: Boolean) {
    SHOW_SEARCH(true, false),
    SHOW_REMOVE(false, true),
    SHOW_REMOVE_AND_SEARCH(true, true)
}
