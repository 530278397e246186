/*
 * Writes a Gradle cache entry fully into memory and passes the resulting bytes to the service's
 * writeBlob, returning the Job it gives back.
 */
package io.zalsavik.gradle.cache

import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Job
import org.gradle.caching.BuildCacheEntryWriter
import org.gradle.caching.BuildCacheKey

internal class StoreBlobContent(
    private val writer: BuildCacheEntryWriter,
    private val service: ZalsavikBuildCacheService,
    private val key: BuildCacheKey,
) {
    suspend operator fun invoke(): Job {
        val content = ByteArrayOutputStream()
        // The whole entry is buffered in memory before anything is sent, so the entry size is
        // limited by available heap.
        writer.writeTo(content)
        val contentBytes: ByteArray = content.toByteArray()
        return service.writeBlob(key, contentBytes)
    }
}
