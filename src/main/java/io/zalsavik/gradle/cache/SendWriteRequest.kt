/*
 * Sends one write request on the stream held in the shared ref. The stream is opened by
 * WriteBlobRetryBlock before any send, and a new instance is made for each message.
 */
package io.zalsavik.gradle.cache

import com.google.api.kgax.grpc.ClientStreamingCall
import com.google.bytestream.ByteStreamProto
import kotlin.jvm.internal.Ref

internal class SendWriteRequest(
    private val stream: Ref.ObjectRef<ClientStreamingCall<ByteStreamProto.WriteRequest, ByteStreamProto.WriteResponse>>,
    private val request: ByteStreamProto.WriteRequest,
) {
    suspend operator fun invoke() {
        // If the put stream has not been opened yet, the not-null assertion throws.
        stream.element!!.requests.send(request)
    }
}
