/*
 * Callback contract through which a caller receives integer progress updates.
 */
package pl.norririo.galmelia.coreAndroid

interface ProgressListener {
    fun onProgressChanged(progress: Int)
}
