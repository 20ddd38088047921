package pl.norririo.library.kotlinTestUtils.template

/**
 * Carries the current value; and replaces it, andAlso keeps it.
 */
class ThenResultOutput<Output>(val output: Output)
