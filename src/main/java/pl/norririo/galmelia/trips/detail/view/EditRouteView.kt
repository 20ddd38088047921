package pl.norririo.galmelia.trips.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import pl.norririo.galmelia.trips.databinding.LayoutEditRouteBinding

/** The trip detail's "edit the route" button (layout_edit_route); the whole view takes the tap. */
class EditRouteView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val viewBinding = LayoutEditRouteBinding.inflate(LayoutInflater.from(context), this, true)
}
