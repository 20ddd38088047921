/*
 * Wraps a list so a test can assert that some element matches a predicate, printing the first
 * match index or failing with a clue.
 */
package pl.norririo.library.kotlinTestUtils.list

import io.kotest.assertions.withClue
import io.kotest.matchers.ints.shouldNotBeExactly
import pl.norririo.library.kotlinTestUtils.architecture.observer.TestObserver

class TestListObserver<T>(
  override val observedValues: List<T>
) : TestObserver<T> {

  infix fun shouldContain(predicate: (T) -> Boolean) {
    val index = observedValues.indexOfFirst(predicate)
    if (index != -1) {
      println("Found on $index")
    } else {
      withClue("Couldn't find element with given predicate on list") {
        // Index is -1 here, so this always fails with the clue.
        index shouldNotBeExactly -1
      }
    }
  }
}

fun <T> List<T>.assert_(): TestListObserver<T> = TestListObserver(this)
