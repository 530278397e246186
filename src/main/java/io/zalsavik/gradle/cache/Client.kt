package io.zalsavik.gradle.cache

import kotlinx.coroutines.Job

/**
 * A client shared by concurrent calls, each holding one of a limited number of permits.
 */
interface Client<T> {
    suspend fun acquire()
    suspend fun use(f: suspend (T) -> Unit): Job
    fun release()
    fun tryAcquire(): Boolean
    fun getAvailablePermits(): Int
}
