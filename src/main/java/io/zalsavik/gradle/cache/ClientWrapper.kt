/*
 * Limits concurrent use of the one client value c to maxConcurrency holders through a single
 * semaphore. use returns only after f finishes, since coroutineScope waits for its launched child.
 * acquire, tryAcquire and release share those permits, so each manual acquire needs a matching
 * release.
 */
package io.zalsavik.gradle.cache

import java.time.LocalDateTime
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class ClientWrapper<T>(val c: T, maxConcurrency: Int, val debug: Boolean): Client<T> {
    private val semaphore = Semaphore(maxConcurrency)
    override suspend fun acquire() {
        semaphore.acquire()
    }
    override suspend fun use(f: suspend (T) -> Unit) = coroutineScope {
        launch {
            // This check only logs; a permit may free up before withPermit runs.
            if ((semaphore.availablePermits == 0) && debug) {
                println("[${LocalDateTime.now()}] debug: Max concurrency reached, waiting for available permits")
            }

            semaphore.withPermit {
                f(c)
            }
        }
    }

    override fun release() {
        semaphore.release()
    }
    override fun tryAcquire(): Boolean {
        return semaphore.tryAcquire()
    }

    override fun getAvailablePermits(): Int {
        return semaphore.availablePermits
    }
}
