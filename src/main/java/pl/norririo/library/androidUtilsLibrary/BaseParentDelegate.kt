package pl.norririo.library.androidUtilsLibrary

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads a value from the fragment's host on every access; throws when the host does not provide it.
 */
abstract class BaseParentDelegate<T> : ReadOnlyProperty<Fragment, T> {

    abstract fun extractValue(fragment: Fragment): T?

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        extractValue(thisRef)
            ?: throw IllegalStateException("${thisRef.javaClass.simpleName}: parent does not provide ${property.name}")
}
