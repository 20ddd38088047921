/*
 * Suspends until the Job completes, by delegating to join.
 */
package pl.norririo.library.kotlinTestUtils.architecture.coroutines

import kotlinx.coroutines.Job

suspend fun Job.andWait() = join()
