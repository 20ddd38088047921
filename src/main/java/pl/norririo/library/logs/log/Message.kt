/*
 * Wraps one string so kotlinx serialization writes it as a single-field object.
 */
package pl.norririo.library.logs.log

import kotlinx.serialization.Serializable

@Serializable
class Message(val value: String)
