/*
 * Shows four line styles and a grid of colour swatches. The chosen style lives in a local variable
 * in onViewStateRestored that both the style taps and the colour taps use, and a colour tap passes
 * the pair to the listener set through setOnColorPicked. That listener is a plain field that is
 * not saved, so the host sets it again whenever the dialog attaches. The current style and colour
 * come in through the arguments written by putTraceType and putColor.
 */
package pl.norririo.galmelia.trips.detail.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.library.presentationUtils.color.toAndroidColor
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.coreAndroid.extensions.getColor
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.trips.databinding.DialogTripColorPickerBinding

private const val TRACE_TYPE_KEY = "trace_type"

/**
 * Stores the enum's ordinal, so the order of RouteOnMapTraceType must stay the same between
 * writing and reading.
 */
fun Bundle.putTraceType(type: RouteOnMapTraceType): Bundle = apply { putInt(TRACE_TYPE_KEY, type.ordinal) }

/**
 * A missing key reads as -1, and getOrNull turns that, or any ordinal out of range, into null.
 */
fun Bundle.getTraceType(): RouteOnMapTraceType? = RouteOnMapTraceType.entries.getOrNull(getInt(TRACE_TYPE_KEY, -1))

/**
 * Picks a route's line style and colour: a tap on a style marks it, a
 * tap on a colour hands on the pair and closes. The start values come from the arguments.
 */
class PickColorDialog : DialogFragment() {

    private val viewBinding by lazyFragment { DialogTripColorPickerBinding.inflate(layoutInflater) }

    // Null until the host sets it; a colour tap with no listener only closes the dialog.
    private var onColorPicked: ((Pair<Color, RouteOnMapTraceType>) -> Unit)? = null

    fun setOnColorPicked(listener: (Pair<Color, RouteOnMapTraceType>) -> Unit) {
        onColorPicked = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { window?.requestFeature(Window.FEATURE_NO_TITLE) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Falls back to Solid when the arguments hold no style; it is a var because the style taps
        // change it.
        var type = arguments?.getTraceType() ?: RouteOnMapTraceType.Solid
        val styles = mapOf(
            RouteOnMapTraceType.Solid to viewBinding.lineSolid,
            RouteOnMapTraceType.Dashed to viewBinding.lineDashed,
            RouteOnMapTraceType.Dotted to viewBinding.lineDotted,
            RouteOnMapTraceType.Squared to viewBinding.lineSquared,
        )
        // The selected style is drawn fully opaque and the others at 0.4 alpha.
        fun markStyle() = styles.forEach { (style, view) -> view.alpha = if (style == type) 1f else 0.4f }
        styles.forEach { (style, view) -> view.onClick { type = style; markStyle() } }
        markStyle()
        val current = arguments?.getColor()
        // The current colour goes first, and the palette entry equal to it (compared as Android
        // colours) is left out so it does not appear twice. For example, a current #D32F2F gives
        // that colour plus the seven other palette colours.
        viewBinding.gridLayout.columnCount = 4
        (listOfNotNull(current) + palette.filter { it.toAndroidColor() != current?.toAndroidColor() }).forEach { color ->
            viewBinding.gridLayout.addView(ImageView(requireContext()).apply {
                setImageDrawable(android.graphics.drawable.ColorDrawable(color.toAndroidColor()))
                // 48 dp swatches, converted to pixels with the screen density.
                minimumWidth = (48 * resources.displayMetrics.density).toInt()
                minimumHeight = minimumWidth
                onClick {
                    // Passes the tapped colour together with the style marked at the moment of the
                    // tap.
                    onColorPicked?.invoke(color to type)
                    dismiss()
                }
            })
        }
    }

    private val palette: List<Color> = listOf(
        "#2C579B", "#D32F2F", "#388E3C", "#F57C00", "#7B1FA2", "#0097A7", "#5D4037", "#212121",
    ).map { Color.fromHex(it) }
}
