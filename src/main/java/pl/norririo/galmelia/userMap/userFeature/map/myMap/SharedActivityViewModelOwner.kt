/*
 * Builds a Koin ViewModelOwner from the fragment's host activity, so view models obtained through
 * it are scoped to that activity.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class SharedActivityViewModelOwner(
    private val fragment: Fragment
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(
            fragment.requireActivity(),
            fragment.requireActivity()
        )
}
