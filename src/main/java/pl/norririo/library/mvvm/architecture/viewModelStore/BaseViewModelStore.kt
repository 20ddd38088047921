/*
 * Caches one view model per view name. get creates it through createNewInstance on first use, runs
 * the onInstanceCreated hook and stores it; clearStore calls forceOnCleared, drops it and runs
 * onInstanceRemoved.
 */
package pl.norririo.library.mvvm.architecture.viewModelStore

import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel

abstract class BaseViewModelStore<VM : BaseCoroutineViewModel> {

    private val modelMap = HashMap<String, VM>()

    open fun get(viewName: String): VM {
        return modelMap[viewName] ?: run {
            createNewInstance().let {
                onInstanceCreated(newInstance = it, viewName = viewName)
                modelMap[viewName] = it
                it
            }
        }
    }

    open fun clearStore(viewName: String) {
        // Unknown names are ignored and no hook runs.
        modelMap[viewName]?.let {
            it.forceOnCleared()
            modelMap.remove(viewName)
            onInstanceRemoved(viewName)
        }
    }

    abstract fun createNewInstance(): VM

    protected open fun onInstanceCreated(newInstance: VM, viewName: String) = Unit

    protected open fun onInstanceRemoved(viewName: String) = Unit
}
