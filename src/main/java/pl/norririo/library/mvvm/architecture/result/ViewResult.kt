package pl.norririo.library.mvvm.architecture.result

/**
 * A result that folds into the view state it follows.
 */
interface ViewResult<State> {
    fun toViewState(previousState: State): State
}
