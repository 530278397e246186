package io.zalsavik.gradle.cache

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

/**
 * Retries a given task with exponential backoff, under an enforced timeout.
 *
 * @param retryCount number of retries (total attempts = retryCount + 1).
 * @param timeoutMillis maximum time allowed for each attempt.
 * @param task the suspending function to execute.
 * @throws RetriesExhaustedException if all retries fail.
 */
suspend fun withRetryAndTimeout(
    retryCount: Int,
    timeoutMillis: Long,
    task: suspend (attempt: Int) -> Unit,
    onError: (Throwable, Int, Long) -> Unit = { _, _, _ -> }
) {
    var backoffFactor = 1L
    var cause: Throwable? = null

    // note: 1 initial attempt + n retries
    for (attemptCount in 1..retryCount + 1) {
        val attemptStart = System.currentTimeMillis()

        try {
            // A slow attempt is cancelled with TimeoutCancellationException, caught below and
            // counted as an ordinary failure.
            withTimeout(timeoutMillis) { task(attemptCount) }
            return
        } catch (e: Throwable) {
            cause = e
            onError(e, attemptCount, System.currentTimeMillis() - attemptStart)
        }

        // Waits 1 s, 2 s, 4 s and so on, also after the last failed attempt.
        delay(1000L * backoffFactor)
        backoffFactor *= 2
    }

    // Only the last attempt's error is kept; retryCount 0 means one attempt.
    throw RetriesExhaustedException(cause)
}
