/*
 * A Material button that recolors itself by a 0–100 percentage. Its background tint moves from
 * colorPrimary toward colorOnPrimary, while its text and icon tint move the opposite way. Its
 * elevation falls linearly from dipF(2) at 0 to zero at 100. Exactly at 100, the ripple color is
 * taken from backgroundColor; below that it comes from textColor.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.blendableView

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.R
import com.google.android.material.button.MaterialButton
import pl.norririo.library.viewUtilsLibrary.dipF
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.norririo.library.viewUtilsLibrary.loadColorAttr
import pl.norririo.galmelia.core.color.IntegerColor

/**
 * ### Expected progress between 0 and 100
 */
class MapDownloadSingleButtonView(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs),
    BlendableView {
    private val backgroundColor: IntegerColor = loadColorAttr(R.attr.colorOnPrimary)
    private val primaryColor: IntegerColor = loadColorAttr(R.attr.colorPrimary)
    /**
     * Loaded from the same attribute as backgroundColor; it is used only as the ripple color when
     * percent is below 100.
     */
    private val textColor = loadColorAttr(R.attr.colorOnPrimary)

    override fun blendProgress(percent: Int) {
        // For example, at 25 the fraction is 0.25 and the elevation is -(2dp/100)*25 + 2dp =
        // 1.5dp.
        val blendProgress = percent / 100F
        val blendedPrimaryColor = primaryColor.blendTo(backgroundColor, blendProgress)
        val blendedBackgroundColor = backgroundColor.blendTo(primaryColor, blendProgress)
        setBackgroundTintList(blendedPrimaryColor.toColorStateList())
        setTextColor(blendedBackgroundColor.colorValue)
        iconTint = blendedBackgroundColor.toColorStateList()
        elevation = calculateElevation(percent)
        // Only an exact 100 selects the backgroundColor ripple; any other value, including one
        // above 100, uses the textColor ripple.
        if (percent == 100) {
            turnOffRippleEffect()
        } else {
            turnOnRippleEffect()
        }
    }

    private fun turnOnRippleEffect() {
        super.setRippleColor(textColor.toColorStateList())
    }

    private fun turnOffRippleEffect() {
        super.setRippleColor(backgroundColor.toColorStateList())
    }

    private fun calculateElevation(percent: Int) = calculateFromPercentage(percent, context.dipF(2))
    private fun loadColor(res: Int) = IntegerColor(context.loadColor(res))
    private fun loadColorAttr(attrId: Int) = IntegerColor(this.context.loadColorAttr(attrId))
}
