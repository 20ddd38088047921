/*
 * A serializable list of per-tag cloud states, where lookups by tag use the first match and return
 * null when none is found.
 */
package pl.norririo.androidMapEngine.cloud

import java.io.Serializable

class VisibleCloudStates(private val states: List<VisibleCloudState>) : Serializable {
    operator fun contains(tag: String) = states.find { it.tag == tag } != null
    fun getForTag(tag: String) = states.find { it.tag == tag }
}
