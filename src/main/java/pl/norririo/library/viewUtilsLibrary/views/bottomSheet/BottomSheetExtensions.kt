/*
 * Puts a Material bottom sheet into its collapsed or hidden state.
 */
package pl.norririo.library.viewUtilsLibrary.views.bottomSheet

import com.google.android.material.bottomsheet.BottomSheetBehavior

fun BottomSheetBehavior<*>.collapseSheet() {
    state = BottomSheetBehavior.STATE_COLLAPSED
}

fun BottomSheetBehavior<*>.hideSheet() {
    // Enabled before the state is set, or the hidden state would be refused.
    isHideable = true
    state = BottomSheetBehavior.STATE_HIDDEN
}
