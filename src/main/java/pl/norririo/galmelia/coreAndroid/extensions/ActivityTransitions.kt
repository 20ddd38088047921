package pl.norririo.galmelia.coreAndroid.extensions

import android.app.Activity
import android.content.Context
import android.view.animation.LayoutAnimationController
import androidx.annotation.AnimRes
import pl.norririo.galmelia.coreAndroid.R

/** The screen-change animations the screens run right after starting or leaving a screen. */
fun Activity.fade() = overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

/** The next screen comes in from the right. */
fun Activity.slideInRight() = overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

/** The screen leaves to the right, the one below comes back from the left. */
fun Activity.slideOutLeft() = overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

fun loadLayoutAnimation(context: Context, @AnimRes animationRes: Int): LayoutAnimationController =
    context.loadLayoutAnimation(animationRes)

fun loadLayoutAnimation(fragment: androidx.fragment.app.Fragment, @AnimRes animationRes: Int): LayoutAnimationController =
    fragment.loadLayoutAnimation(animationRes)
