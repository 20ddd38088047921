/*
 * Callback for integer progress; as a fun interface it accepts a lambda.
 */
package pl.norririo.galmelia.offlineMaps.download

fun interface ProgressListener {

    fun onProgressChanged(progress: Int)
}
