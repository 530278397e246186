/*
 * Wraps a BatchReadBlobsResponse.Response builder so Kotlin code can read and set its digest, data
 * and status as plain properties, each of which reads or writes the wrapped builder directly.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class BatchReadBlobsResponse_ResponseDsl(public val builder: BatchReadBlobsResponse.Response.Builder) {
    public var digest: build.bazel.remote.execution.v2.Digest
        get() = builder.digest
        set(`value`) {
            builder.digest = value
        }

    public var `data`: com.google.protobuf.ByteString
        get() = builder.`data`
        set(`value`) {
            builder.`data` = value
        }

    public var status: com.google.rpc.Status
        get() = builder.status
        set(`value`) {
            builder.status = value
        }

}
