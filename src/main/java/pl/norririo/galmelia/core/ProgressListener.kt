package pl.norririo.galmelia.core

/** Told how far a long operation, e.g. a download, has got. */
interface ProgressListener {
    fun onProgressChanged(progressPercent: Int)
}
