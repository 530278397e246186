/*
 * Runs after each failed whole-blob attempt. It first tears down that attempt's stream, if one was
 * opened, so the next attempt starts on a new stream. It then prints the blob size, key hash,
 * error, elapsed time and remaining attempts.
 */
package io.zalsavik.gradle.cache

import com.google.api.kgax.grpc.ClientStreamingCall
import com.google.bytestream.ByteStreamProto
import kotlin.jvm.internal.Ref
import org.gradle.caching.BuildCacheKey

internal class WriteBlobFailureHandler(
    private val stream: Ref.ObjectRef<ClientStreamingCall<ByteStreamProto.WriteRequest, ByteStreamProto.WriteResponse>>,
    private val contentBytes: ByteArray,
    private val key: BuildCacheKey,
    private val service: ZalsavikBuildCacheService,
    private val requests: Array<ByteStreamProto.WriteRequest>,
) :
    (Throwable, Int, Long) -> Unit {
    override fun invoke(t: Throwable, attemptCount: Int, attemptElapsed: Long) {
        // The safe calls skip cleanup when the put stream was never assigned, for example when
        // opening it failed. Otherwise the request side is closed and the pending response is
        // cancelled.
        stream.element?.requests?.close()?.also {
            stream.element!!.response.cancel()
        }

        // Remaining attempts are computed as retryCount + 1 - attemptCount. For example, a
        // retryCount of 3 with attemptCount 2 prints 2.
        println(
            "Attempt #$attemptCount failed to " +
                "send ${contentBytes.size} byte blob ${key.hashCode}" +
                "\n  err: '${t.message}'" +
                " duration: $attemptElapsed ms" +
                ", attempts remaining: ${service.retryCount + 1 - attemptCount}" +
                ", request messages: ${requests.size}",
        )
    }

}
