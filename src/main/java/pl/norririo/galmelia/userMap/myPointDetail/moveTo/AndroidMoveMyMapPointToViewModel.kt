/*
 * Keeps the move-to model in an Android ViewModel so it outlives configuration changes.
 */
package pl.norririo.galmelia.userMap.myPointDetail.moveTo

import androidx.lifecycle.ViewModel

internal class AndroidMoveMyMapPointToViewModel(
    val model: MyMapPointMoveToAnotherMapViewModel
) : ViewModel()
