/*
 * Wraps the activity's applyInsets call as an (Insets) -> Unit function value that can be passed
 * as a callback.
 */
package pl.norririo.galmelia.userMap.userFeature

import pl.norririo.galmelia.coreAndroid.insets.Insets

internal class ApplyInsetsFunction(private val activity: UserMapFeatureActivity) :
    (Insets) -> Unit {
    override fun invoke(insets: Insets) {
        activity.applyInsets(insets)
    }

}
