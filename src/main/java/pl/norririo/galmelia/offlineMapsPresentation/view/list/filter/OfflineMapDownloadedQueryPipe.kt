/*
 * Filter step that keeps only elements whose state reports them downloaded; a null isDownloaded
 * drops the element.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.list.filter

internal class OfflineMapDownloadedQueryPipe : OfflineMapsPipe() {
    override val tag: String
        get() = Companion.tag

    override fun passThrough(
        elements: List<OfflineMapFilterElement>,
    ) = elements.filter { it.state.isDownloaded ?: false }

    companion object {
        const val tag = "downloadedQuery"
    }
}
