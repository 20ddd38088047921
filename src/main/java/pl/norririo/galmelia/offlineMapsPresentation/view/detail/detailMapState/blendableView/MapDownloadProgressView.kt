/*
 * A Material card that shows the download state of a map and recolors itself by a 0–100
 * percentage. bindDownloadProgress makes the card visible and fills the progress bar, the percent
 * text and the message from a MapDownloadProgress. blendProgress moves the card background from
 * colorPrimary toward colorOnPrimary and the content colors the other way, so that the two roles
 * swap. As the percent grows, it also shrinks the card elevation and the cancel-button stroke
 * linearly toward zero. Cancel clicks reach the caller through addOnCancelListener.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.blendableView

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.R
import com.google.android.material.card.MaterialCardView
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.dipF
import pl.norririo.library.viewUtilsLibrary.layoutInflater
import pl.norririo.library.viewUtilsLibrary.loadColorAttr
import pl.norririo.library.viewUtilsLibrary.onClick as onClickView
import pl.norririo.library.viewUtilsLibrary.textColor
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.color.IntegerColor
import pl.norririo.galmelia.offlineMapsPresentation.databinding.FragmentMapStateDetailDownloadProgressBinding
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.data.MapDownloadProgress

/**
 * ### Expected progress between 0 and 100
 */
class MapDownloadProgressView(
    context: Context,
    attrs: AttributeSet?,
) : MaterialCardView(context, attrs), BlendableView {
    private val viewBinding = FragmentMapStateDetailDownloadProgressBinding.inflate(layoutInflater, this, true)
    /**
     * This colour and primaryColor are the two ends of every blend; blendProgress reads both but
     * never changes either.
     */
    private val backgroundColor: IntegerColor = loadColorAttr(R.attr.colorOnPrimary)
    private val primaryColor: IntegerColor = loadColorAttr(R.attr.colorPrimary)

    init {
        // The card starts with a colorPrimary background and stroke, before any call to
        // blendProgress.
        setCardBackgroundColor(context.loadColorAttr(R.attr.colorPrimary))
        radius = dipF(6)
        strokeWidth = dip(1)
        strokeColor = primaryColor.colorValue
    }

    /**
     * The percentage becomes a 0–1 fraction, and the two blends run in opposite directions. For
     * example, at 50 the fraction is 0.5, the elevation is -(2dp/100)*50 + 2dp = 1dp, and the
     * stroke is 0.5dp. At 100, both are 0.
     */
    override fun blendProgress(percent: Int) {
        val blendProgress = percent / 100F
        val colorBackground = primaryColor.blendTo(backgroundColor, blendProgress)
        val colorPrimary = backgroundColor.blendTo(primaryColor, blendProgress)
        setCardBackgroundColor(colorBackground.colorValue)
        viewBinding.mapDownloadStateProgressBar.progressTintList = colorPrimary.toColorStateList()
        viewBinding.mapDownloadStateProgressBar.indeterminateTintList = colorPrimary.toColorStateList()
        viewBinding.mapDownloadStateDownloadIcon.imageTintList = colorPrimary.toColorStateList()
        viewBinding.mapDownloadStateProgressText.textColor = colorPrimary.colorValue
        viewBinding.mapDownloadStateMessageText.textColor = colorPrimary.colorValue
        val elevation = calculateElevation(percent)
        val strokeWidth = calculateStrokeWidth(percent)
        super.setElevation(elevation)
        // The value is truncated to whole pixels, so the button stroke reaches 0 before percent
        // reaches 100 whenever the pixel value drops below 1.
        viewBinding.mapDownloadStateCancelButton.strokeWidth = strokeWidth.toInt()
    }

    fun bindDownloadProgress(downloadProgress: MapDownloadProgress) {
        showView()
        // In indeterminate mode, the numeric progress is ignored and the percent text is cleared.
        if (downloadProgress.indeterminate) {
            viewBinding.mapDownloadStateProgressBar.isIndeterminate = true
            viewBinding.mapDownloadStateProgressText.text = ""
        } else {
            viewBinding.mapDownloadStateProgressBar.isIndeterminate = false
            viewBinding.mapDownloadStateProgressBar.progress = downloadProgress.progress
            viewBinding.mapDownloadStateProgressText.text = "${downloadProgress.progress}%"
        }
        // The message always comes from a string resource id, so the id has to resolve for
        // getString.
        viewBinding.mapDownloadStateMessageText.text =
            context.getString(downloadProgress.progressMessageResource)
    }

    fun addOnCancelListener(onClick: () -> Unit) {
        viewBinding.mapDownloadStateCancelButton.onClickView {
            onClick()
        }
    }

    /**
     * Falls linearly from dipF(2) at 0 percent to zero at 100 percent.
     */
    private fun calculateElevation(percent: Int) = calculateFromPercentage(percent, dipF(2))

    private fun calculateStrokeWidth(percent: Int) = calculateFromPercentage(percent, dipF(1))

    private fun loadColorAttr(attrId: Int) = IntegerColor(this.context.loadColorAttr(attrId))
}
