/*
 * Downloads one cache blob with a byte-stream Get call, retried through withRetryAndTimeout using
 * the service's retry count and timeout. Each attempt joins every initialized response chunk into
 * result. When validation is ERROR or WARNING, it also stores the integrity value from the
 * server's response metadata in expectedIntegrity. The error callback rethrows not-found errors
 * and logs every other failed attempt.
 */
package io.zalsavik.gradle.cache

import com.google.bytestream.ByteStreamProto
import brarivan.KVStorageClient
import org.gradle.caching.BuildCacheKey

internal class BlobReader(
    private val service: ZalsavikBuildCacheService,
    private val req: ByteStreamProto.ReadRequest,
    var result: ByteArray,
    var expectedIntegrity: String?,
    private val key: BuildCacheKey,
) {
    suspend fun read(client: KVStorageClient) {
        // Each attempt streams the whole blob again, into empty bytes.
        withRetryAndTimeout(service.retryCount, service.timeoutMillis, {
            result = ByteArray(0)
            // Blob validation is enabled for both the ERROR and WARNING levels
            val stream = if (service.blobValidationLevel == ValidationLevel.ERROR ||
                service.blobValidationLevel == ValidationLevel.WARNING
            ) {
                client.prepare {
                    withBlobValidationLevelMetadata(service.blobValidationLevel)
                    // This branch alone sets expectedIntegrity, so with validation off it keeps
                    // whatever value the reader was built with.
                    onResponseMetadata { metaData ->
                        expectedIntegrity = service.handleBlobValidationMetadata(metaData)
                    }
                }.get(req)
            } else {
                client.get(req)
            }
            for (resp: ByteStreamProto.ReadResponse in stream.responses) {
                // Uninitialized responses are logged and skipped, so their bytes never reach
                // result.
                if (!resp.isInitialized) {
                    service.debugln("warn: bad response from remote server")
                } else {
                    val data = resp.data.toByteArray()
                    // Appending builds a new array, so chunks of 3 and 5 bytes give an 8-byte
                    // result.
                    result += data
                }
            }
        }, { err, attempt, duration ->
            if (err.isNotFound) {
                service.debugln("blob ${key.hashCode} not found after $duration ms")
                throw err
            }
            // With retryCount 2, attempt 1 reports 2 attempts remaining and attempt 3 reports 0.
            println(
                "Attempt #$attempt failed to Get() blob ${key.hashCode}\n" +
                    "  err: '${err.message}', duration: $duration ms, attempts remaining: ${service.retryCount + 1 - attempt}",
            )
        })
    }
}
