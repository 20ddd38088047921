/*
 * Declares one entry point per kind of route source. Each takes the activity to open from and a
 * flag that resets the screen's intro.
 */
package pl.norririo.galmelia.core.navigator

import androidx.fragment.app.FragmentActivity
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.core.model.RouteId

/** Opens the edit screen of an online, recorded or downloaded route. */
interface EditRouteNavigator {
    /**
     * An online route can be addressed either by its slug or by its server id.
     */
    fun startEditOnlineDetail(fragmentActivity: FragmentActivity, slug: String, resetIntro: Boolean)
    fun startEditOnlineDetail(fragmentActivity: FragmentActivity, id: GalmeliaRouteId, resetIntro: Boolean)
    fun startEditRecorderDetail(fragmentActivity: FragmentActivity, id: RouteId, resetIntro: Boolean)
    fun startEditDownloadedDetail(fragmentActivity: FragmentActivity, id: RouteId, resetIntro: Boolean)
}
