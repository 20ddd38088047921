package pl.norririo.library.mvvm.architecture.widgetModel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * A model of one widget of a screen; its coroutines live as long as the owner's lifecycle.
 */
abstract class BaseWidgetModel(val lifecycleOwner: LifecycleOwner) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = lifecycleOwner.lifecycleScope.coroutineContext
}
