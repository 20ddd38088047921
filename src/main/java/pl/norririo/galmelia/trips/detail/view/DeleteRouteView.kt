package pl.norririo.galmelia.trips.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import pl.norririo.galmelia.trips.databinding.LayoutDeleteRouteBinding

/**
 * The trip detail's "remove the route" button (layout_delete_route); while the removal is sent its
 * progress stands in place of the icon and the view takes no tap.
 */
class DeleteRouteView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val viewBinding = LayoutDeleteRouteBinding.inflate(LayoutInflater.from(context), this, true)

    fun showLoading(isLoading: Boolean) {
        viewBinding.deleteRouteProgress.isVisible = isLoading
        viewBinding.deleteRouteImg.isVisible = !isLoading
        isEnabled = !isLoading
    }
}
