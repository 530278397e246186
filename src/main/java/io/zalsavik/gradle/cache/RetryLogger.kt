/*
 * Per-message retry callback that prints only the retry number and ignores the error and timing.
 */
package io.zalsavik.gradle.cache

internal object RetryLogger : (Throwable, Int, Long) -> Unit {
    override fun invoke(e: Throwable, retryNum: Int, l: Long) {
        println("inner message retry $retryNum")
    }

}
