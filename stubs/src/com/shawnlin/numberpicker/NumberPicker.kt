// Stand-in for the number-picker library's NumberPicker (not served): the platform's number
// picker, holding whole minutes 1-60 for the auto-pause delay. Only the members the app calls.
package com.shawnlin.numberpicker

import android.content.Context
import android.util.AttributeSet

class NumberPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    android.widget.NumberPicker(context, attrs) {

    init {
        minValue = 1
        maxValue = 60
    }
}
