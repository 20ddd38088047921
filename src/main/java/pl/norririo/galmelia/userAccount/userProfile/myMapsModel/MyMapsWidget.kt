/*
 * Connects the "my maps" section of the profile screen to MyMapsModel. startListening starts two
 * lifecycle-aware collectors. The first turns view events into navigation or a pro upsell
 * snackbar. The second shows or hides the header, the "more" text and the list according to the
 * state flag. The list is a Compose LazyRow that reads the same viewState, marks the active map
 * and passes taps to selectMap.
 */
package pl.norririo.galmelia.userAccount.userProfile.myMapsModel

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.extensions.openMyMapListScreen
import pl.norririo.galmelia.coreAndroid.extensions.showBuyProSnackBar
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.userAccount.databinding.ActivityMyProfileBinding
import pl.galmelia.coreCompose.theme.GalmeliaTheme

internal class MyMapsWidget(
    private val context: FragmentActivity,
    private val viewBinding: ActivityMyProfileBinding,
    private val model: MyMapsModel,
    private val inAppNavigator: InAppNavigator
) {

    fun startListening(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the lifecycle is at least STARTED, and stops
            // and restarts collection as the owner moves in and out of that state.
            model.viewEvent.flowWithLifecycle(lifecycleOwner.lifecycle).collect { event ->
                when (event) {
                    is MyMapInProfileViewEvent.OpenMap -> inAppNavigator.openMyMap(
                        AppNavigationRequest(context),
                        event.myMapId?.asUuid()
                    )

                    MyMapInProfileViewEvent.ShowBuyProMessage -> context.showBuyProSnackBar(
                        viewBinding.root
                    ) { inAppNavigator.openProScreen(AppNavigationRequest(context)) }

                    MyMapInProfileViewEvent.OpenMyMapList -> inAppNavigator.openUserMap(
                        AppNavigationRequest(context) { intent ->
                            intent.putExtras(openMyMapListScreen(Bundle()))
                        }
                    )
                }
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            model.viewState.flowWithLifecycle(lifecycleOwner.lifecycle).collect { state ->
                val showMyMaps = state.multipleMapsAvailableFlag
                viewBinding.myMapListHeader.setVisibilityBoolean(showMyMaps)
                viewBinding.myMapListMoreText.setVisibilityBoolean(showMyMaps)
                viewBinding.myMapsList.setVisibilityBoolean(showMyMaps)
            }
        }
        viewBinding.myMapsList.setContent {
            val state = model.viewState.collectAsStateWithLifecycle()
            GalmeliaTheme {
                LazyRow {
                    // Each row is flagged active only when its myMapId equals activeMyMapId.
                    // remember keyed on this widget keeps the same callback instance across
                    // recompositions.
                    items(state.value.mapsView) { map ->
                        MyMapListRow(
                            map,
                            map.myMapId == state.value.activeMyMapId,
                            state.value.isPro,
                            remember(this@MyMapsWidget) { { id: MyMapId -> model.selectMap(id) } }
                        )
                    }

                }
            }
        }
        viewBinding.myMapListMoreText.onClick {
            model.openMyMapList()
        }
    }

}
