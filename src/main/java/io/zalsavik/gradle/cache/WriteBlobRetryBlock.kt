/*
 * Performs one whole-blob write attempt. It opens a put stream, with validation metadata only for
 * the ERROR or WARNING levels, and stores it in the shared ref so the failure handler can cancel
 * it. Each prebuilt request is then sent in order with its own retry and timeout. Afterwards the
 * request side is closed and the committed size in the response is checked against the content
 * length.
 */
package io.zalsavik.gradle.cache

import com.google.api.kgax.grpc.ClientStreamingCall
import com.google.bytestream.ByteStreamProto
import kotlin.jvm.internal.Ref
import brarivan.KVStorageClient
import org.gradle.caching.BuildCacheException
import org.gradle.caching.BuildCacheKey

internal class WriteBlobRetryBlock(
    private val stream: Ref.ObjectRef<ClientStreamingCall<ByteStreamProto.WriteRequest, ByteStreamProto.WriteResponse>>,
    private val service: ZalsavikBuildCacheService,
    private val client: KVStorageClient,
    private val requests: Array<ByteStreamProto.WriteRequest>,
    private val key: BuildCacheKey,
    private val contentBytes: ByteArray,
    private val sha256: Ref.ObjectRef<String>,
) {
    suspend operator fun invoke() {
        // Validation metadata is only attached when blob validation is enabled
        stream.element = if (service.blobValidationLevel == ValidationLevel.ERROR || service.blobValidationLevel == ValidationLevel.WARNING) {
            client.prepare(BlobValidationPrepare(service, sha256)).put()
        } else {
            client.put()
        }

        try {
            requests.forEach { r ->
                withRetryAndTimeout(
                    service.messageRetryCount,
                    service.messageTimeoutMillis,
                    {
                        SendWriteRequest(stream, r).invoke()
                    },
                    RetryLogger,
                )
            }
        } catch (ret: RetriesExhaustedException) {
            // Only exhaustion of the per-message retries becomes a BuildCacheException here, and
            // other errors propagate unchanged out of this attempt.
            throw BuildCacheException("Failed to write blob ${key.hashCode} and exhausted message retry limit of ${service.messageRetryCount}. Inner error: ${ret.cause?.message}")
        }
        // Closing the request channel ends the client stream, and the response is awaited only
        // after that.
        stream.element!!.requests.close()
        val response = stream.element!!.response.await()

        // For example, 1000 content bytes with a committedSize of 800 throws, which makes this
        // attempt fail.
        if (response.committedSize != contentBytes.size.toLong()) {
            throw Throwable("didnt commit expected number of bytes to remote (EOF?)")
        }
    }
}
