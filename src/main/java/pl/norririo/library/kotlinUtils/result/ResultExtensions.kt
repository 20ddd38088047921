/*
 * The error of a failed Result, or null when it succeeded.
 */
package pl.norririo.library.kotlinUtils.result

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.getError

fun <V, E> Result<V, E>.getErrOrNull(): E? = getError()
