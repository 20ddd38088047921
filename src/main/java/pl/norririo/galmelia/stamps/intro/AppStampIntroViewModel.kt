/*
 * Wraps a StampIntroViewModel in an androidx ViewModel so it is kept across configuration changes.
 */
package pl.norririo.galmelia.stamps.intro

import androidx.lifecycle.ViewModel

class AppStampIntroViewModel(
    val model: StampIntroViewModel,
) : ViewModel()
