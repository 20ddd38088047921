package pl.norririo.galmelia.tripsCommon.activityType

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The place on the save-track, save-route and edit-route screens where the activity type is
 * picked; the layouts name it and the bindings look it up, no caller uses a member of its own.
 */
class ActivityTypePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
