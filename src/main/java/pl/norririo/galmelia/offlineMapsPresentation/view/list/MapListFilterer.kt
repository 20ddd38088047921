/*
 * Keeps the free and bought chips mutually exclusive and forwards each chip change to
 * OfflineMapListViewModel; setupWith must run before taps are handled, and setBoughtChecked lets
 * code select bought as if it were tapped.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.list

import com.google.android.material.chip.Chip

class MapListFilterer(
        private val freeChip: Chip,
        private val boughtChip: Chip,
        private val downloadedChip: Chip
) {

    fun setupWith(viewModel: OfflineMapListViewModel) {
        // Click listeners fire only on user taps, so unchecking the other chip here does not
        // trigger that chip's listener or notify the view model about it.
        freeChip.setOnClickListener {
            val checked = freeChip.isChecked

            if (boughtChip.isChecked && checked) {
                boughtChip.isChecked = false
            }
            viewModel.onFreeChipChecked(checked)
        }
        boughtChip.setOnClickListener {
            val checked = boughtChip.isChecked

            onBoughtCheckChange(checked, viewModel)
        }
        downloadedChip.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onDownloadedChipChecked(isChecked)
        }
    }

    private fun onBoughtCheckChange(
            isChecked: Boolean,
            viewModel: OfflineMapListViewModel
    ) {
        if (freeChip.isChecked && isChecked) {
            freeChip.isChecked = false
        }
        viewModel.onBoughtChipChecked(isChecked)
    }

    fun setBoughtChecked(viewModel: OfflineMapListViewModel) {
        boughtChip.isChecked = true

        onBoughtCheckChange(true, viewModel)
    }
}
