/*
 * Implements EditRouteNavigator by opening the edit-trip screen through InAppNavigator. Each
 * public entry point picks a route detail provider for its kind of route (online, recorded or
 * downloaded) and passes it, with the route's identifier, to one of two startDetail overloads.
 * Those overloads pack the provider and either a numeric id or a slug into a Bundle. The lambda of
 * the navigation request adds that Bundle to the outgoing intent, and a fade transition is then
 * applied to the calling activity.
 */
package pl.norririo.galmelia.trips.editRoute

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import pl.norririo.galmelia.core.model.RouteId
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.EditRouteNavigator
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.extensions.fade
import pl.norririo.galmelia.coreAndroid.extensions.putId
import pl.norririo.galmelia.coreAndroid.extensions.putSlug
import pl.norririo.galmelia.trips.detail.detailDescriptionProvider.DownloadedRouteDetailProvider
import pl.norririo.galmelia.trips.detail.detailDescriptionProvider.RecordedRouteDetailProvider
import pl.norririo.galmelia.trips.detail.detailDescriptionProvider.GalmeliaRouteDetailProvider
import pl.norririo.galmelia.tripsCommon.detail.RouteDetailDescriptionProvider
import pl.norririo.galmelia.tripsCommon.detail.putDetailProvider

class GalmeliaEditRouteNavigator(private val inAppNavigator: InAppNavigator) : EditRouteNavigator {
    fun startDetail(
        fragmentActivity: FragmentActivity,
        detailProvider: RouteDetailDescriptionProvider,
        id: Int,
        resetIntro: Boolean
    ) {
        // The extras are attached inside the lambda, so the provider and id travel with the intent
        // that InAppNavigator builds for the edit screen.
        inAppNavigator.openEditTrip(AppNavigationRequest(fragmentActivity, resetIntro) { intent ->
            intent.putExtras(
                Bundle().apply {
                    putDetailProvider(detailProvider)
                    putId(id)
                }
            )
        })
        fragmentActivity.fade()
    }

    /**
     * Unlike the Int overload, this one is private and defaults resetIntro to false, but every
     * caller in this class passes resetIntro explicitly.
     */
    private fun startDetail(
        fragmentActivity: FragmentActivity,
        detailProvider: RouteDetailDescriptionProvider,
        slug: String,
        resetIntro: Boolean = false
    ) {
        inAppNavigator.openEditTrip(AppNavigationRequest(fragmentActivity, resetIntro) { intent ->
            intent.putExtras(
                Bundle().apply {
                    putDetailProvider(detailProvider)
                    putSlug(slug)
                }
            )
        })
        fragmentActivity.fade()
    }

    override fun startEditOnlineDetail(
        fragmentActivity: FragmentActivity,
        slug: String,
        resetIntro: Boolean
    ) = startDetail(
        fragmentActivity,
        GalmeliaRouteDetailProvider(),
        slug,
        resetIntro
    )

    /**
     * Which startDetail overload this call reaches depends on the type of rawValue: a String goes
     * to the slug version and an Int goes to the id version.
     */
    override fun startEditOnlineDetail(
        fragmentActivity: FragmentActivity,
        id: GalmeliaRouteId,
        resetIntro: Boolean
    ) = startDetail(
        fragmentActivity,
        GalmeliaRouteDetailProvider(),
        id.rawValue,
        resetIntro
    )

    /**
     * Recorded and downloaded routes differ only in the detail provider they use; both forward
     * RouteId.rawValue in the same way.
     */
    override fun startEditRecorderDetail(
        fragmentActivity: FragmentActivity,
        id: RouteId,
        resetIntro: Boolean
    ) = startDetail(
        fragmentActivity,
        RecordedRouteDetailProvider(),
        id.rawValue,
        resetIntro
    )

    override fun startEditDownloadedDetail(
        fragmentActivity: FragmentActivity,
        id: RouteId,
        resetIntro: Boolean
    ) = startDetail(
        fragmentActivity,
        DownloadedRouteDetailProvider(),
        id.rawValue,
        resetIntro
    )
}
