/*
 * Defines a test observer as a read-only list of observed values, plus extension helpers that make
 * assertions on that list. The get helpers read a value by index, or the last value, and throw a
 * shared RuntimeException when that position is missing or holds null. The casted, ShouldBe and
 * last helpers then use Kotest to assert that the value is an R and cast it. The Should helpers
 * pass the value to a lambda. sizeReached only waits and asserts nothing, so callers check the
 * size afterwards.
 */
package pl.norririo.library.kotlinTestUtils.architecture.observer

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay
import io.kotest.matchers.collections.shouldHaveSize
import io.kotest.matchers.collections.shouldNotHaveSize
import io.kotest.matchers.shouldBe
import io.kotest.matchers.types.beInstanceOf

interface TestObserver<T> {

    val observedValues: List<T>

    val size get() = observedValues.size

    // Polls every accuracy until the size reaches counter or waitFor elapses.
    suspend fun sizeReached(counter: Int, waitFor: Duration = 1.toDuration(DurationUnit.SECONDS), accuracy: Duration = 100.toDuration(DurationUnit.MILLISECONDS)){
        var waited = 0.toDuration(DurationUnit.SECONDS)
        while(waited < waitFor){
            // The delay runs before each check, so even a size already reached waits one accuracy
            // step. With the defaults, up to 10 checks span about one second.
            delay(accuracy)
            if(size >= counter) break
            waited += accuracy
        }
    }
}

/**
 * Each exception is built once and thrown by every failing getter, so its stack trace points to
 * where it was created.
 */
private val emptyObserverException = RuntimeException("Observer is empty")
private val noSecondValueException = RuntimeException("Observer doesn't have second value")
private val noThirdValueException = RuntimeException("Observer doesn't have third value")
private val noForthValueException = RuntimeException("Observer doesn't have forth value")

fun <T : Any?> TestObserver<T>.getFirst(): T {
    return observedValues.getOrNull(0) ?: throw emptyObserverException
}

inline fun <reified R : Any> TestObserver<*>.castedFirst(): R {
    val first = getFirst()!!
    // shouldBe with this matcher fails the test when the value is not an R, so the cast below does
    // not fail.
    first shouldBe beInstanceOf<R>()
    return first as R
}

fun <T> TestObserver<T>.firstShould(testBlock: (T) -> Unit) {
    testBlock.invoke(getFirst())
}


fun <T> TestObserver<T>.getSecond(): T {
    return observedValues.getOrNull(1) ?: throw noSecondValueException
}

inline fun <reified R : Any> TestObserver<*>.castedSecond(): R {
    val second = getSecond()!!
    second shouldBe beInstanceOf<R>()
    return second as R
}

fun <T> TestObserver<T>.secondShould(testBlock: (T) -> Unit) {
    testBlock.invoke(getSecond())
}


fun <T> TestObserver<T>.getThird(): T {
    return observedValues.getOrNull(2) ?: throw noThirdValueException
}

inline fun <reified R : Any> TestObserver<*>.castedThird(): R {
    val third = getThird()!!
    third shouldBe beInstanceOf<R>()
    return third as R
}

fun <T> TestObserver<T>.thirdShould(testBlock: (T) -> Unit) {
    testBlock.invoke(getThird())
}


fun <T> TestObserver<T>.getForth(): T {
    return observedValues.getOrNull(3) ?: throw noForthValueException
}

inline fun <reified R : Any> TestObserver<*>.castedForth(): R {
    val forth = getForth()!!
    forth shouldBe beInstanceOf<R>()
    return forth as R
}

fun <T> TestObserver<T>.forthShould(testBlock: (T) -> Unit) {
    testBlock.invoke(getForth())
}


/**
 * lastOrNull returns null for an empty list and also when the last value is null, so both cases
 * throw emptyObserverException.
 */
fun <T : Any?> TestObserver<T>.getLast(): T {
    return observedValues.lastOrNull() ?: throw emptyObserverException
}

inline fun <reified R : Any> TestObserver<*>.last(): R {
    val last = getLast()!!
    last shouldBe beInstanceOf<R>()
    return last as R
}

fun <T> TestObserver<T>.lastShould(testBlock: (T) -> Unit) {
    testBlock.invoke(getLast())
}



/**
 * These delegate to Kotest collection matchers on observedValues and fail the test on a mismatch.
 */
fun TestObserver<*>.shouldBeEmpty() = observedValues.shouldHaveSize(0)

fun TestObserver<*>.shouldNotBeEmpty() = observedValues.shouldNotHaveSize(0)

fun TestObserver<*>.shouldHaveSize(size: Int) = observedValues.shouldHaveSize(size)

/**
 * These do the same check and cast as the matching casted helpers.
 */
inline fun <reified R : Any> TestObserver<*>.firstShouldBe(): R {
    val first = getFirst()!! //just to check if is not null
    first shouldBe beInstanceOf<R>()
    return first as R
}

inline fun <reified R : Any> TestObserver<*>.secondShouldBe(): R {
    val second = getSecond()!! //just to check if is not null
    second shouldBe beInstanceOf<R>()
    return second as R
}

inline fun <reified R : Any> TestObserver<*>.thirdShouldBe(): R {
    val third = getThird()!! //just to check if is not null
    third shouldBe beInstanceOf<R>()
    return third as R
}

inline fun <reified R : Any> TestObserver<*>.forthShouldBe(): R {
    val forth = getForth()!! //just to check if is not null
    forth shouldBe beInstanceOf<R>()
    return forth as R
}
