package pl.norririo.galmelia.coreAndroid.dragView

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import pl.norririo.galmelia.coreAndroid.R

/** The handle drawn on top of a panel that can be dragged. */
class DragView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    init {
        background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.separator))
            cornerRadius = 4 * resources.displayMetrics.density
        }
    }
}
