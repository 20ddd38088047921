package pl.norririo.galmelia.coreAndroid.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import pl.norririo.galmelia.coreAndroid.databinding.RowLocationInfoBinding

/** The distance to a place with its direction arrow (row_location_info). */
class LocationView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val viewBinding = RowLocationInfoBinding.inflate(LayoutInflater.from(context), this, true)
}
