package pl.norririo.galmelia.coreAndroid.extensions

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/** The fragment's activity as T, or null when the activity is not a T. */
@Suppress("FunctionName")
inline fun <reified T> NullableParentActivityDelegate(): ReadOnlyProperty<Fragment, T?> =
    ReadOnlyProperty { fragment, _ -> fragment.activity as? T }
