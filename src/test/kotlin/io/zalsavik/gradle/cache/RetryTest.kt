/*
 * Exercises withRetryAndTimeout. Its first number is how many retries follow the first attempt,
 * and its second is a time limit for each attempt. The task receives its attempt number counting
 * from 1, and the optional callback gets each failed attempt's error and number.
 */
package io.zalsavik.gradle.cache

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.test.runTest

// runTest skips the fixed backoff delays and the attempt timeouts in virtual time.
class RetryTest {
    @Test
    fun `a task that fails then succeeds is retried`() = runTest {
        val attempts = mutableListOf<Int>()
        val errors = mutableListOf<Int>()
        withRetryAndTimeout(2, 1000, { attempt ->
            attempts += attempt
            if (attempt == 1) throw IllegalStateException("first")
        }, { _, attempt, _ -> errors += attempt })
        // The first attempt fails and the second succeeds, so two attempts run but only attempt 1
        // reaches the error callback.
        assertEquals(listOf(1, 2), attempts)
        assertEquals(listOf(1), errors)
    }

    @Test
    fun `a task that always fails ends with the last cause`() = runTest {
        val e = assertFailsWith<RetriesExhaustedException> {
            withRetryAndTimeout(2, 1000, { attempt -> throw IllegalStateException("attempt $attempt") })
        }
        // Two retries mean three attempts in all, so the exception's cause is the third attempt's
        // error.
        assertEquals("attempt 3", e.cause?.message)
    }

    @Test
    fun `a slow attempt times out and counts as a failure`() = runTest {
        val errors = mutableListOf<Throwable>()
        withRetryAndTimeout(1, 1000, { attempt ->
            if (attempt == 1) delay(5000)
        }, { e, _, _ -> errors += e })
        // Only the slow first attempt is reported; the second returns at once.
        assertEquals(1, errors.size)
        assert(errors.single() is TimeoutCancellationException)
    }
}
