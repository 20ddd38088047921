/*
 * Introduces the pro purchase and reacts to purchase and reload state from BuyProIntroViewModel.
 * BuyProIntroInsets listens on the root view and publishes the window insets, which move the
 * learn-more button up by the bottom inset. That button opens BuyProActivity with a shared-element
 * transition. Two view-model streams drive the screen. Sending status shows or hides the
 * could_not_confirm overlay, and reload state shows or hides a progress bar. A Success from either
 * stream opens the see-pro screen and finishes this activity.
 */
package pl.norririo.galmelia.pro.buyProIntro

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.updateLayoutParams
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.extensions.putSharedAnimation
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.coreAndroid.screen.DrawerActivity
import pl.norririo.galmelia.pro.R
import pl.norririo.galmelia.pro.buyPro.BuyProActivity
import pl.norririo.galmelia.pro.repository.SendingStatus

internal class BuyProIntroActivity : DrawerActivity(), InsetsProvider {
    private val viewModel by viewModel<BuyProIntroViewModel>()

    override val insetsLiveData = BuyProIntroInsets()

    private val inAppNavigator by inject<InAppNavigator>()

    override val layoutId: Int
        get() = R.layout.activity_buy_premium_intro

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(insetsLiveData) {
            // Registers the root's insets listener. Each dispatch pads the root horizontally, pads
            // the drawer content vertically and posts the Insets that the observer below consumes.
            listenForInsets(
                    findViewById(R.id.buy_premium_intro_root_view),
                    findViewById<DrawerLayout>(R.id.buy_premium_intro_drawer)
                            .findViewById(R.id.navigation_drawer_root)
            )
        }

        insetsLiveData.observeSkipNull(this) {
            findViewById<MaterialButton>(R.id.buy_premium_intro_learn_more).apply {
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // Keeps the button clear of the navigation bar. For example, if dip(16)
                    // returns 32 and the bottom inset is 48, the margin becomes 80.
                    bottomMargin = this@BuyProIntroActivity.dip(16) + it.systemWindowInsetBottom
                }
            }
        }

        findViewById<MaterialButton>(R.id.buy_premium_intro_learn_more).onClick {
            // Pairs the logo, title and button with transition names, so the scene transition can
            // animate them into the next screen. The bundle from options.toBundle() carries that
            // animation into startActivity.
            val options = ActivityOptions.makeSceneTransitionAnimation(
                    this,
                    Pair.create(findViewById(R.id.buy_premium_intro_logo), "premium_galmelia_logo"),
                    Pair.create(findViewById(R.id.buy_premium_intro_title_text), "explore_more"),
                    Pair.create(findViewById(R.id.buy_premium_intro_learn_more), "bottom_button")
            )
            startActivity(Intent(this, BuyProActivity::class.java).apply { putSharedAnimation() }, options.toBundle())
        }


        viewModel.isSendingProLiveData().observeSkipNull(this) {
            // Sending shows the overlay. Success and NotSending both hide it. Only Success also
            // navigates away.
            when (it) {
                SendingStatus.Sending -> {
                    findViewById<FrameLayout>(R.id.could_not_confirm_layout).showView()
                }
                SendingStatus.Success -> {
                    findViewById<FrameLayout>(R.id.could_not_confirm_layout).hideView()
                    inAppNavigator.openSeeProScreen(AppNavigationRequest(this))
                    // Removes this intro from the back stack, so Back from the see-pro screen does
                    // not return here.
                    finish()
                }
                SendingStatus.NotSending -> {
                    findViewById<FrameLayout>(R.id.could_not_confirm_layout).hideView()
                }
            }
        }

        viewModel.reloadProLiveData.observeSkipNull(this) {
            // Follows the same pattern as the sending status, but for a reload: Loading shows the
            // progress bar, and Failure only hides it again.
            when (it) {
                ReloadViewState.Success -> {
                    findViewById<ProgressBar>(R.id.reload_premium_progress).hideView()
                    inAppNavigator.openSeeProScreen(AppNavigationRequest(this))
                    finish()
                }
                ReloadViewState.Loading -> {
                    findViewById<ProgressBar>(R.id.reload_premium_progress).showView()
                }
                ReloadViewState.Failure -> {
                    findViewById<ProgressBar>(R.id.reload_premium_progress).hideView()
                }
            }
        }
        // Has no local effect. Its result arrives through the two observers above.
        findViewById<MaterialButton>(R.id.buy_premium_confirm_try_again).onClick {
            viewModel.tryAgain()
        }
    }
}
