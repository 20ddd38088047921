package pl.norririo.library.globalSearchLibrary.globalSearchView.configuration

enum class OnBackPressedPolicy {

    /**
     * When user is queering and presses back the view will stop queering.
     */
    STOP_QUEERING,

    /**
     * When queering user can remove focus from [androidx.appcompat.widget.SearchView] to make possible
     * stopping queering with the back button.
     */
    REMOVE_FOCUS,

    /**
     * Do nothing on back press.
     */
    DO_NOTHING;

    /**
     * Callback is enabled only while isQueering is true; REMOVE_FOCUS also requires focus, and
     * DO_NOTHING never enables it.
     */
    internal fun enableOnBackCallback(isQueering: Boolean, isFocused: Boolean): Boolean =
        (this == STOP_QUEERING && isQueering) || (this == REMOVE_FOCUS && isQueering && isFocused)
}
