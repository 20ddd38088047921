// Stand-in for the NavigationTabBar library's tab bar (not served on Maven Central): the
// material tab row, whose tabs the screen adds and listens to.
package devlight.io.library.ntb

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class NavigationTabBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TabLayout(context, attrs)
