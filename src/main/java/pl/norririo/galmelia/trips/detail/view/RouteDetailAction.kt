package pl.norririo.galmelia.trips.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import pl.norririo.galmelia.trips.R
import pl.norririo.galmelia.trips.databinding.RouteDetailInfoBinding

/**
 * One action of the trip detail (share, navigate...): the icon from app:src over the word from
 * app:text (route_detail_info); the whole view takes the tap.
 */
class RouteDetailAction(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val viewBinding = RouteDetailInfoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RouteDetailAction).apply {
            getDrawable(R.styleable.RouteDetailAction_src)?.let { viewBinding.actionImage.setImageDrawable(it) }
            viewBinding.actionText.text = getText(R.styleable.RouteDetailAction_text)
            recycle()
        }
    }
}
