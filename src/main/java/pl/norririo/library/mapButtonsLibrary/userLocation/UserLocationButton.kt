/*
 * Image button that shows one of four looks: idle, follow location, follow rotation and
 * navigation. Each look pairs a drawable with an image tint and, optionally, a background tint.
 * Every colour, drawable and the background-tint switch is read once from the view's XML
 * attributes in init, with fallbacks, and then the idle look is applied. setState maps a
 * UserLocationButtonState to the matching setter. The compass and navigation tints default to 0,
 * which their setters read as no tint, so those drawables keep their own colours.
 */
package pl.norririo.library.mapButtonsLibrary.userLocation

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import pl.norririo.library.mapButtonsLibrary.R

class UserLocationButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageView(context, attrs, defStyleAttr) {

    private val normalBackgroundColor: Int
    private val normalTintColor: Int

    private val locationBackgroundColor: Int
    private val locationTintColor: Int

    private val compassBackgroundColor: Int
    private val compassTintColor: Int

    private val navigationBackgroundColor: Int
    private val navigationTintColor: Int

    private val idleDrawable: Drawable
    private val compassDrawable: Drawable
    private val followLocationDrawable: Drawable
    private val navigationDrawable: Drawable

    private val modifyBackgroundTint: Boolean

    init {
        // The TypedArray has to be recycled after reading, which is why all reads sit in try with
        // recycle in finally. Every val is assigned inside this block, so an exception here fails
        // construction.
        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.UserLocationButton)
        try {
            normalBackgroundColor =
                array.getColor(R.styleable.UserLocationButton_buttonNormalBackground, Color.WHITE)
            normalTintColor =
                array.getColor(R.styleable.UserLocationButton_buttonNormalTint, Color.WHITE)

            locationBackgroundColor =
                array.getColor(R.styleable.UserLocationButton_buttonLocationBackground, Color.GREEN)
            locationTintColor =
                array.getColor(R.styleable.UserLocationButton_buttonLocationTint, Color.GREEN)

            compassBackgroundColor =
                array.getColor(R.styleable.UserLocationButton_buttonCompassBackground, Color.YELLOW)
            // 0 is a sentinel: setFollowRotation and setFollowNavigation clear the image tint
            // rather than apply it. A colour of 0 given in XML, which is fully transparent black,
            // is read the same way.
            compassTintColor = array.getColor(R.styleable.UserLocationButton_buttonCompassTint, 0)
            navigationTintColor = array.getColor(R.styleable.UserLocationButton_buttonNavigationTint, 0)
            navigationBackgroundColor =
                array.getColor(R.styleable.UserLocationButton_buttonNavigationBackground, Color.YELLOW)

            // Falls back to a library drawable when the attribute is absent. The !! throws if that
            // resource cannot be loaded.
            idleDrawable = array.getDrawable(R.styleable.UserLocationButton_buttonImageSource)
                ?: ContextCompat.getDrawable(context, R.drawable.ic_my_location)!!

            compassDrawable = array.getDrawable(R.styleable.UserLocationButton_compassImageSource)
                ?: ContextCompat.getDrawable(context, R.drawable.compass_arrow)!!

            // Without its own attribute, the follow-location look reuses the idle drawable, so
            // only the colours tell these two states apart.
            followLocationDrawable = array.getDrawable(R.styleable.UserLocationButton_followLocationImageSource)
                ?: idleDrawable

            navigationDrawable = array.getDrawable(R.styleable.UserLocationButton_navigationImageSource)
                ?: ContextCompat.getDrawable(context, R.drawable.ic_button_navigation)!!

            // When false, no setter touches backgroundTintList, so the background tint from the
            // layout or style stays in every state.
            modifyBackgroundTint = array.getBoolean(R.styleable.UserLocationButton_modifyBackgroundTint, true)

            // Called here so the button shows the idle look before any setState call.
            setIdle()
        } finally {
            array.recycle()
        }
    }

    fun setIdle() {
        if (modifyBackgroundTint) backgroundTintList = ColorStateList.valueOf(normalBackgroundColor)
        setImageDrawable(idleDrawable)
        imageTintList = ColorStateList.valueOf(normalTintColor)
    }


    fun setFollowLocation() {
        if (modifyBackgroundTint) backgroundTintList = ColorStateList.valueOf(locationBackgroundColor)
        setImageDrawable(followLocationDrawable)
        imageTintList = ColorStateList.valueOf(locationTintColor)
    }

    fun setFollowRotation() {
        if (modifyBackgroundTint) backgroundTintList = ColorStateList.valueOf(compassBackgroundColor)
        setImageDrawable(compassDrawable)
        // Setting a null tint list removes the tint left by an earlier state. Without it, the
        // compass drawable would still carry, for example, the follow-location tint.
        if (compassTintColor == 0) ImageViewCompat.setImageTintList(this, null)
        else imageTintList = ColorStateList.valueOf(compassTintColor)
    }

    fun setFollowNavigation() {
        if (modifyBackgroundTint) backgroundTintList = ColorStateList.valueOf(navigationBackgroundColor)
        setImageDrawable(navigationDrawable)
        if (navigationTintColor == 0) ImageViewCompat.setImageTintList(this, null)
        else imageTintList = ColorStateList.valueOf(navigationTintColor)
    }

    /**
     * An exhaustive when over the four enum values, so a new state fails to compile until it gets
     * a setter here.
     */
    fun setState(stateUser: UserLocationButtonState) {
        when (stateUser) {
            UserLocationButtonState.IDLE -> setIdle()
            UserLocationButtonState.FOLLOW_LOCATION -> setFollowLocation()
            UserLocationButtonState.FOLLOW_ROTATION -> setFollowRotation()
            UserLocationButtonState.FOLLOW_NAVIGATION -> setFollowNavigation()
        }
    }
}
