package pl.norririo.androidMapEngine.cloud

import java.io.Serializable

/** A cloud that was visible, by the tag of its group. */
data class VisibleCloudState(val tag: String) : Serializable
