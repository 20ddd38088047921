/*
 * Holds a StampGroupDetailViewModel inside an Android ViewModel so it survives configuration
 * changes.
 */
package pl.norririo.galmelia.stamps.group

import androidx.lifecycle.ViewModel

class AppStampGroupDetailViewModel(
    val model: StampGroupDetailViewModel,
) : ViewModel()
