package io.zalsavik.gradle.cache

/**
 * Thrown by withRetryAndTimeout once every attempt failed; cause is the last attempt's error.
 */
class RetriesExhaustedException(cause: Throwable?) : Exception(cause)
