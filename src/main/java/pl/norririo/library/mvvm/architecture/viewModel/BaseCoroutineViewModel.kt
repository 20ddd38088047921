package pl.norririo.library.mvvm.architecture.viewModel

import androidx.lifecycle.ViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * A view model that is its own coroutine scope; its coroutines are cancelled when it is cleared.
 */
abstract class BaseCoroutineViewModel : ViewModel(), CoroutineScope {

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Clears a model kept outside a ViewModelStore.
     */
    fun forceOnCleared() {
        onCleared()
    }

    override fun onCleared() {
        super.onCleared()
        cancel()
    }
}

abstract class CoroutineViewModel : BaseCoroutineViewModel()
