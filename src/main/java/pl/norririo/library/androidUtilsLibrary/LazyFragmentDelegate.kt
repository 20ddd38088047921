/*
 * Computes a fragment property on first read and caches it until the fragment's view lifecycle
 * reaches ON_DESTROY. After that, the next read builds a fresh value for the new view.
 */
package pl.norririo.library.androidUtilsLibrary

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class LazyFragmentDelegate<T>(val producer: () -> T) : ReadOnlyProperty<Fragment, T> {

    private var cachedValue: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        cachedValue?.let { return it }
        // Reading viewLifecycleOwner requires the fragment to have a view, and each cache miss
        // registers a new observer on the current view lifecycle.
        val lifecycle = thisRef.viewLifecycleOwner.lifecycle
        // drop the cached value together with the fragment's view
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                cachedValue = null
            }
        })

        val value = producer.invoke()
        cachedValue = value
        return value!!
    }
}
