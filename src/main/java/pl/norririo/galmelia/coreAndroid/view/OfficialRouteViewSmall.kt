/*
 * ConstraintLayout that inflates the smaller official-route row layout straight into itself during
 * construction. It keeps the binding private, so the content comes from the XML.
 */
package pl.norririo.galmelia.coreAndroid.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import pl.norririo.library.viewUtilsLibrary.getLayoutInflater
import pl.norririo.galmelia.coreAndroid.databinding.RowOfficialRouteSmallBinding

class OfficialRouteViewSmall(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val viewBinding = RowOfficialRouteSmallBinding.inflate(context.getLayoutInflater(), this, true)
}
