/*
 * Starts a given/whenever test chain and provides exception assertions. given and givenValue only
 * store the setup block, and nothing runs until a whenever or should call invokes getValue. Each
 * should function counts one kotest assertion. It then runs setup and block together inside
 * runCatching, so an exception from setup is treated the same as one from block. An unexpected
 * outcome becomes a kotest failure.
 */
package pl.norririo.library.kotlinTestUtils.template

import io.kotest.assertions.assertionCounter
import io.kotest.assertions.failure
import io.kotest.mpp.bestName

fun <T> given(block: suspend () -> T) = Given(block)

fun <T> givenValue(block: suspend () -> T) = GivenValue(block)

/**
 * Runs setup once and passes its value to block. Later then steps see block's return value, not
 * the setup value.
 */
suspend infix fun <T, R> GivenValue<T>.whenever(block: suspend (T) -> R): WheneverObjectUnderTest<R> =
    WheneverObjectUnderTest(block(getValue()))

/**
 * block runs only for its side effects. The setup object itself is wrapped, so then steps inspect
 * its state afterwards.
 */
suspend infix fun <T> Given<T>.whenever(block: suspend (T) -> Unit): WheneverValue<T> =
    getValue().also { block(it) }.run(::WheneverValue)

suspend inline infix fun <reified Exception : Throwable, T> Given<T>.shouldNotThrowWhenever(block: (T) -> Unit) {
    assertionCounter.inc()
    runCatching {
        getValue().also(block)
    }.onFailure { throwable ->
        if (throwable is Exception) throw failure("No exception expected, but a ${throwable::class.simpleName} was thrown.", throwable)
        else throw throwable
    }
}

suspend inline infix fun <T> Given<T>.shouldNotThrowAnyWhenever(block: (T) -> Unit) {
    assertionCounter.inc()
    runCatching {
        getValue().also(block)
    }.onFailure {
        throw failure("No exception expected, but a ${it::class.simpleName} was thrown.", it)
    }
}

suspend inline infix fun <T> Given<T>.shouldThrowAnyWhenever(block: (T) -> Unit) {
    assertionCounter.inc()
    runCatching {
        getValue().also(block)
        null
    }.fold(
        onSuccess = { throw failure("Expected a throwable, but nothing was thrown.") },
        onFailure = { it },
    )
}

suspend inline infix fun <reified Exception : Throwable, T> Given<T>.shouldThrowWhenever(block: (T) -> Unit) {
    assertionCounter.inc()
    runCatching {
        getValue().also(block)
        null
    }.fold(
        onSuccess = {
            throw failure("Expected exception ${Exception::class.bestName()} but no exception was thrown.")
        },
        onFailure = { throwable ->
            // Assertion errors of a different type pass through unchanged
            when (throwable) {
                is Exception -> throwable
                is AssertionError -> throw throwable
                else -> throw failure(
                    "Expected exception ${Exception::class.bestName()} but a ${throwable::class.simpleName} was thrown instead.",
                    throwable
                )
            }
        }
    )
}
