/*
 * Kotest assertions on kotlin-result values: each requires the expected side (component1 value,
 * component2 error) to be non-null, with a clue showing the other side, then returns it or checks
 * its type.
 */
package pl.norririo.library.kotlinTestUtils.result

import com.github.michaelbull.result.Result
import io.kotest.assertions.withClue
import io.kotest.matchers.shouldBe
import io.kotest.matchers.shouldNotBe

fun <V, E> Result<V, E>.ok(): V = this.shouldBeSuccess()

fun <V, E> Result<V, E>.err(): E = this.shouldBeError()

fun <V, E> Result<V, E>.shouldBeSuccess(): V {
  withClue("Expected succes but result was error ${this.component2()}") {
    this.component1() shouldNotBe null
  }
  // The assertion above throws on null, so !! never sees null.
  return this.component1()!!
}

fun <V, E> Result<V, E>.shouldBeError(): E {
  withClue("Expected error but result was success ${this.component1()}") {
    this.component2() shouldNotBe null
  }
  return this.component2()!!
}

/**
 * Reified T makes the runtime is check possible; checking null first reports the error instead of
 * a type mismatch.
 */
inline fun <reified T : Any> Result<*, *>.successIs() {
  withClue("Result was not success. It was ${this.component2()}") {
    this.component1() shouldNotBe null
  }
  withClue("Result was not expected type ${T::class.simpleName}") {
    (this.component1() is T) shouldBe true
  }
}

inline fun <reified T : Any> Result<*, *>.errorIs() {
  withClue("Result was not success. It was ${this.component1()}") {
    this.component2() shouldNotBe null
  }
  withClue("Result was not expected type ${T::class.simpleName}") {
    (this.component2() is T) shouldBe true
  }
}
