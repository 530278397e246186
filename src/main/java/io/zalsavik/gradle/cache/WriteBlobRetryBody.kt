/*
 * Wraps a blob write in whole-attempt retries bounded by the service's retryCount and
 * timeoutMillis. Each attempt runs WriteBlobRetryBlock, which opens a new stream, and each failure
 * goes to WriteBlobFailureHandler. The prebuilt request array is reused, so every attempt resends
 * the same messages.
 */
package io.zalsavik.gradle.cache

import com.google.api.kgax.grpc.ClientStreamingCall
import com.google.bytestream.ByteStreamProto
import kotlin.jvm.internal.Ref
import brarivan.KVStorageClient
import org.gradle.caching.BuildCacheKey

internal class WriteBlobRetryBody(
    private val service: ZalsavikBuildCacheService,
    private val requests: Array<ByteStreamProto.WriteRequest>,
    private val key: BuildCacheKey,
    private val contentBytes: ByteArray,
    private val sha256: Ref.ObjectRef<String>,
) {
    suspend operator fun invoke(client: KVStorageClient) {
        // A single ref is shared by the attempts and the failure handler, so the handler can
        // cancel whichever stream the latest attempt opened.
        val stream = Ref.ObjectRef<ClientStreamingCall<ByteStreamProto.WriteRequest, ByteStreamProto.WriteResponse>>()
        withRetryAndTimeout(
            service.retryCount,
            service.timeoutMillis,
            {
                WriteBlobRetryBlock(
                    stream,
                    service,
                    client,
                    requests,
                    key,
                    contentBytes,
                    sha256,
                ).invoke()
            },
            WriteBlobFailureHandler(stream, contentBytes, key, service, requests),
        )
    }

}
