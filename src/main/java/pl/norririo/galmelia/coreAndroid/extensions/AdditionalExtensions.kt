/*
 * Provides standalone extension helpers for Android views, resources, bitmaps, locations,
 * snackbars and relative time text. The functions keep no shared state: each works on its receiver
 * and arguments. Several build on their neighbours here: the Fragment animation loaders call the
 * Context ones, showSnackBar calls createSnackBar, and mergeAvatar calls cropCircleImage. Listener
 * helpers keep their state in closures, as the chip group does with the last checked id. Bitmap
 * helpers either draw into newly created bitmaps or, for tinting, repaint the receiver in place.
 */
package pl.norririo.galmelia.coreAndroid.extensions

import android.animation.Animator
import android.animation.AnimatorInflater
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LayoutAnimationController
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.google.android.material.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.coroutines.resume
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CancellableContinuation
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.kotlinUtils.languages.Language
import pl.norririo.library.latLngAlt.BaseLatLngAlt
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.viewUtilsLibrary.OnEndAnimationListener
import pl.norririo.library.viewUtilsLibrary.getAttrColorRes
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.norririo.library.viewUtilsLibrary.loadColorAttr
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.core.color.IntegerColor
import pl.norririo.library.translationsLibrary.R as LR

import kotlin.math.roundToInt

/**
 * Null entries in the array are skipped, and every non-null view gets the same handler.
 */
fun Array<View?>.compoundOptionalClick(onClick: (view: View) -> Unit) {
    forEach { view ->
        view?.onClick(onClick)
    }
}

fun View.updateLayoutParamsTyped(block: MarginLayoutParams.() -> Unit) {
    // The cast throws if the view has no layout params or they are not MarginLayoutParams. Params
    // are reassigned after the block so that the view picks up the edits and requests a new
    // layout.
    val params = layoutParams as MarginLayoutParams
    block(params)
    layoutParams = params
}

inline fun <T : View> T.listenForLayoutChange(
    crossinline block: T.() -> Unit
) {
    // Each call adds another listener and none are removed here. The block runs after every layout
    // pass, with the view typed as T.
    addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        block(this)
    }
}

fun View.fixedFadeIn(duration: Long = 200, interpolator: Interpolator = AccelerateInterpolator(), onAnimationEnd: (() -> Unit)? = null) {
    // A view that is already shown and fully opaque is left alone, so repeated calls do not
    // restart the fade.
    if (isVisible && alpha == 1f) {
        return
    }
    AlphaAnimation(0f, 1f).apply {
        this.interpolator = interpolator
        this.duration = duration
        // The view is made visible before the animation starts, because a hidden view would not
        // draw the fade. The animation changes only how the view is drawn, not its alpha property.
        isVisible = true
        setAnimationListener(
            OnEndAnimationListener { onAnimationEnd?.invoke() }
        )
        startAnimation(this)
    }
}

fun Location.toLatLngAlt(): LatLngAlt = BaseLatLngAlt(latitude, longitude, altitude)

fun ChipGroup.setOnCheckChangeListenerAlwaysSelected(initialChip: Chip, onCheckedChangeListener: (id: Int) -> Unit) {
    setOnCheckChangeListenerAlwaysSelected(initialChip.id, onCheckedChangeListener)
}

/**
 * The initial chip is checked before the listener is installed, so that selection does not reach
 * the callback.
 */
fun ChipGroup.setOnCheckChangeListenerAlwaysSelected(initialState: Int, onCheckedChangeListener: (id: Int) -> Unit) {
    check(initialState)
    var lastChecked = initialState
    // Clearing the selection re-checks the previously selected chip.
    setOnCheckedChangeListener { _, checkedId ->
        if (checkedId == -1) {
            check(lastChecked)
            return@setOnCheckedChangeListener
        }
        onCheckedChangeListener(checkedId)
        // lastChecked is updated only for real selections, so a cleared group (-1) always falls
        // back to the last chip the user actually picked.
        lastChecked = checkedId
    }
}

inline fun <reified T : AppCompatActivity> Context.startWithSharedTranstion(
    bundle: Bundle,
    options: ActivityOptions
) {
    // The reified T lets the Intent target the activity class directly. The options bundle carries
    // the shared element transition settings.
    startActivity(
        Intent(this, T::class.java).putExtras(bundle),
        options.toBundle()
    )
}

fun LocationState.asLatLngAlt(): LatLngAlt? = when (this) {
    is LocationState.Success -> BaseLatLngAlt(location.latitude, location.longitude)
    else -> null
}

fun LocationState.asLatLng(): LatLng? = when (this) {
    is LocationState.Success -> LatLng.create(location.latitude, location.longitude)
    else -> null
}

fun ViewGroup.animateOnChanges(
    root: ViewGroup
) {
    // Each layout change of the receiver starts a delayed transition on root, so the next layout
    // changes under root are animated.
    addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        TransitionManager.beginDelayedTransition(root)
    }
}

fun Context.loadLayoutAnimation(@AnimRes animationRes: Int): LayoutAnimationController {
    return AnimationUtils.loadLayoutAnimation(this, animationRes)
}

fun Context.loadAnimator(@AnimatorRes animationRes: Int): Animator {
    return AnimatorInflater.loadAnimator(this, animationRes)
}

fun Context.loadAnimation(@AnimRes animationRes: Int): Animation {
    return AnimationUtils.loadAnimation(this, animationRes)
}

/**
 * The three Fragment variants use requireContext, so they throw if the fragment is not attached.
 */
fun Fragment.loadLayoutAnimation(@AnimRes animationRes: Int): LayoutAnimationController {
    return requireContext().loadLayoutAnimation(animationRes)
}

fun Fragment.loadAnimator(@AnimatorRes animationRes: Int): Animator {
    return requireContext().loadAnimator(animationRes)
}

fun Fragment.loadAnimation(@AnimRes animationRes: Int): Animation {
    return requireContext().loadAnimation(animationRes)
}

fun ImageView.setRoundedImageResource(@DrawableRes imageRes: Int, cornerRadius: Float) {
    // decodeResource can return null, for example for vector resources; setRoundedImageBitmap then
    // leaves the image unchanged.
    setRoundedImageBitmap(BitmapFactory.decodeResource(resources, imageRes), cornerRadius)
}

fun ImageView.setRoundedImageBitmap(bitmap: Bitmap?, cornerRadius: Float) {
    if (bitmap == null) return
    val drawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
    drawable.cornerRadius = cornerRadius
    setImageDrawable(drawable)
}

fun Intent.putSharedAnimation(): Intent {
    return putExtra("android:activity.sharedElementNames", true)
}

/**
 * The color is resolved without a theme, unlike setTintDrawable, which passes context.theme.
 */
fun Resources.loadColor(@ColorRes res: Int): Int {
    return getColor(res)
}

fun Resources.loadIntegerColor(@ColorRes res: Int): IntegerColor {
    return IntegerColor(loadColor(res))
}

fun Context.loadIntegerColor(@ColorRes res: Int): IntegerColor {
    return IntegerColor(loadColor(res))
}

fun Context.loadIntegerAttrColor(@AttrRes attrRes: Int): IntegerColor {
    return IntegerColor(loadColorAttr(attrRes))
}

fun Context.loadColorStateList(@ColorRes res: Int): ColorStateList? {
    return ContextCompat.getColorStateList(this, res)
}

fun Context.loadColorAttrStateList(@AttrRes res: Int): ColorStateList? {
    // The attribute is first resolved to a color resource id, and that id is then loaded as a
    // state list.
    return ContextCompat.getColorStateList(this, getAttrColorRes(res))
}

fun Context.getBitmapFromVectorDrawable(drawableId: Int): Bitmap {
    val drawable = ContextCompat.getDrawable(this, drawableId)
    // The !! throws if the drawable id does not resolve.
    return createBitmapFromDrawable(drawable!!)
}

fun getBitmapFromVectorDrawable(resources: Resources, drawableId: Int): Bitmap =
    createBitmapFromDrawable(ResourcesCompat.getDrawable(resources, drawableId, null)!!)

private fun createBitmapFromDrawable(drawable: Drawable): Bitmap {
    // The bitmap takes the drawable's intrinsic size. Bitmap.createBitmap throws for a width or
    // height of zero or less, which happens with drawables that have no intrinsic size.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // Bounds must be set, because a drawable draws only inside its bounds and the default bounds
    // are empty.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

fun Bitmap.changeBitmapTintColor(color: IntegerColor) {
    val paint = Paint()
    // SRC_IN keeps each pixel's alpha and replaces its color. Example: a half-transparent pixel
    // becomes the tint color at half transparency.
    paint.colorFilter = PorterDuffColorFilter(
        color.colorValue,
        PorterDuff.Mode.SRC_IN
    )
    // A Canvas can wrap only a mutable bitmap, so the receiver must be mutable. The tint
    // overwrites it in place.
    val canvas = Canvas(this)
    canvas.drawBitmap(this, 0f, 0f, paint)
}

fun Window.keepScreenOn() {
    addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

fun Window.dontKeepScreenOn() {
    clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

fun Distance.toDistanceString(): String {
    // Examples: 850.4 gives "850 m"; 2345 gives "2.3 km", with the decimal separator taken from
    // the default locale; 12345 gives "12 km" through integer division. A negative distance gives
    // an empty string.
    return if (inMeters < 0) ""
    else if (inMeters < 1000) "${inMeters.roundToInt()} m"
    else if (inMeters < 10000) "${String.format("%.1f", (inMeters / 1000.0))} km"
    else "${inMeters.roundToInt() / 1000} km"
}

fun File.changeExtensionTo(extension: String): File {
    // A leading dot is stripped, so "png" and ".png" both work. Only the last extension is
    // replaced: "a.tar.gz" becomes "a.tar.png".
    val file = File(parent, "$nameWithoutExtension.${extension.removePrefix(".")}")
    // If the rename fails, the original File is returned, so callers cannot tell from the result
    // alone whether anything changed.
    return if (renameTo(file)) file else this
}

fun Locale.loadLanguage(): Language {
    return Language.fromCode(language) ?: Language.ENGLISH
}

fun LatLng?.isCorrect(): Boolean {
    // A null receiver falls back to 0.0 and 0.0 and so counts as correct. A NaN coordinate fails
    // every comparison and gives false.
    val latitude = this?.latitude ?: 0.0
    val longitude = this?.longitude ?: 0.0
    return latitude <= 90.0 && latitude >= -90.0 && longitude >= -180.0 && longitude <= 180.0
}

fun AppBarLayout.addRatioOffsetListener(
    collapsingToolbarLayout: CollapsingToolbarLayout,
    result: (ratio: Double) -> Unit
) {
    addOnOffsetChangedListener { _, verticalOffset ->
        val ratio = 1.0 - ((collapsingToolbarLayout.height + verticalOffset).toDouble() / collapsingToolbarLayout.height)
        result(ratio)
    }
}

fun Bitmap.cropCircleImage(): Bitmap {
    val output: Bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    val path = Path()
    // The circle is centred and its radius is half the shorter side. Example: 200x100 gives a
    // circle of radius 50 at (100, 50).
    path.addCircle((width / 2).toFloat(), (height / 2).toFloat(), (kotlin.math.min(this.width, height) / 2).toFloat(), Path.Direction.CCW)

    val canvas = Canvas(output)
    // Pixels outside the clip are never drawn, so they stay transparent in the new ARGB_8888
    // output.
    canvas.clipPath(path)

    canvas.drawBitmap(this, 0f, 0f, null)

    return output
}

fun Bitmap.mergeAvatar(
    avatar: Bitmap
): Bitmap? {
    // The avatar is scaled to a square with half the base width on each side, so a non-square
    // avatar is stretched.
    val resizedBitmap = Bitmap.createScaledBitmap(avatar, (this.width / 2.0).toInt(), (this.width / 2.0).toInt(), false)
    val croppedImage = resizedBitmap.cropCircleImage()
    val targetVerticalDifference = (croppedImage.height * 0.4f).toInt()
    val targetHorizontalDifference = (croppedImage.width * 0.4f).toInt()
    // Returns null when the receiver has no config, before any new bitmap is allocated.
    val config = config ?: return null
    // Worked example: a 100x100 base gives a 50x50 avatar and offsets of 20, so the result is
    // 120x120. The base is drawn at y=20, and the avatar at x=(100-50)*1.2=60, y=0.
    val mergedImage = Bitmap.createBitmap(this.width + targetHorizontalDifference, this.height + targetVerticalDifference, config)
    val canvas = Canvas(mergedImage)
    canvas.drawBitmap(this, 0f, targetVerticalDifference.toFloat(), null)
    val scale = 1.2f
    canvas.drawBitmap(
        croppedImage,
        (this.width - croppedImage.width) * scale,
        0f,
        null
    )

    return mergedImage
}

fun <T> CancellableContinuation<T>.safeResume(value: T) {
    // The isActive check skips continuations that are already cancelled or completed. The try
    // covers a race where another caller resumes between the check and resume.
    if (isActive) {
        try {
            resume(value)
        } catch (e: Throwable) {
            // Ignore failures when the continuation was already resumed.
        }
    }
}

fun TextView.setStartDrawable(@DrawableRes id: Int = 0) {
    // The drawable goes in the left slot, and the other three slots are cleared. The default id 0
    // removes the left drawable.
    setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
}

fun TextView.setTintDrawable(@ColorRes colorRes: Int) {
    val color = resources.getColor(colorRes, context.theme)
    // Index 0 is the left compound drawable. Nothing happens if none is set.
    compoundDrawables.getOrNull(0)?.setTint(color)
}

fun TextView.setTintAttrDrawable(@AttrRes attrRes: Int) {
    val color = context.getAttrColorRes(attrRes)
    compoundDrawables.getOrNull(0)?.setTint(context.loadColor(color))
}

fun Context.createSnackBar(
    view: View,
    @StringRes textRes: Int,
    @StringRes actionText: Int? = null,
    action: (() -> Unit)? = null
): Snackbar = Snackbar.make(view, getString(textRes), Snackbar.LENGTH_LONG)
    .setBackgroundTint(loadColorAttr(R.attr.colorSurface))
    .setTextColor(loadColorAttr(R.attr.colorOnSurface))
    .setActionTextColor(loadColorAttr(R.attr.colorSecondary))
    .apply {
        // Without actionText no action button is added, even when an action is given. With
        // actionText but no action, the button only dismisses the snackbar.
        if (actionText != null) {
            setAction(
                HtmlCompat.fromHtml("<b>${getString(actionText)}</b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            ) {
                action?.invoke()
            }
        }
    }

fun Context.showSnackBar(
    view: View,
    @StringRes textRes: Int,
    @StringRes actionText: Int? = null,
    action: (() -> Unit)? = null
) {
    createSnackBar(view, textRes, actionText, action).show()
}

fun Context.showBuyProSnackBar(
    view: View,
    openBuyPro: () -> Unit
) = showSnackBar(
    view,
    pl.norririo.galmelia.coreAndroid.R.string.local_galmelia_buy_premium_to_get_access_to_functionality,
    pl.norririo.galmelia.coreAndroid.R.string.account_join,
    openBuyPro
)

fun HttpError.mapToText(context: Context): String {
    // The order decides the message: a connection issue is reported before a server issue, and
    // every other error gets the generic text.
    return when {
        isConnectionIssue() -> context.getString(LR.string.no_internet_connection)
        isConnectToServerIssue() -> context.getString(pl.norririo.galmelia.coreAndroid.R.string.server_not_responding)
        else -> context.getString(LR.string.error_occurred)
    }
}

fun <T> List<T>.getOrNull(index: Int?): T? {
    return if (index == null) {
        null
    } else {
        // Example: for a list of size 3, index 3 or -1 gives null, as does a null index.
        if (index in 0..lastIndex) {
            get(index)
        } else {
            null
        }
    }
}

@Composable
fun Instant.parseToUserFriendlyAgoDate(): String {
    // This is computed once per composition and does not refresh as time passes. A future instant
    // gives a negative difference and falls into the "now" branch.
    val dateDiffObject = Clock.System.now() - this
    return when {
        dateDiffObject < 1.toDuration(DurationUnit.SECONDS) -> stringResource(LR.string.now).lowercase()
        dateDiffObject < 1.toDuration(DurationUnit.MINUTES) -> {
            // Values are truncated, not rounded: 59.9 seconds shows as 59, and 90 minutes shows as
            // 1 hour.
            val seconds = dateDiffObject.toDouble(DurationUnit.SECONDS).toInt()
            pluralStringResource(LR.plurals.seconds_value, seconds, seconds) + " " + stringResource(pl.norririo.galmelia.coreAndroid.R.string.ago)
        }
        dateDiffObject < 1.toDuration(DurationUnit.HOURS) -> {
            val minutes = dateDiffObject.toDouble(DurationUnit.MINUTES).toInt()
            pluralStringResource(LR.plurals.minutes_value, minutes, minutes) + " " + stringResource(pl.norririo.galmelia.coreAndroid.R.string.ago)
        }
        dateDiffObject < 1.toDuration(DurationUnit.DAYS) -> {
            val hours = dateDiffObject.toDouble(DurationUnit.HOURS).toInt()
            pluralStringResource(LR.plurals.hours_value, hours, hours) + " " + stringResource(pl.norririo.galmelia.coreAndroid.R.string.ago)
        }
        // Differences from 24 up to 48 hours show "yesterday", however the calendar days fall.
        dateDiffObject < 2.toDuration(DurationUnit.DAYS) -> stringResource(LR.string.yesterday)
        else -> {
            val date = Date(this.toEpochMilliseconds())
            // Older dates use the device locale for the month name, for example "05 Mar 2021" in
            // English.
            SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date)
        }
    }
}
