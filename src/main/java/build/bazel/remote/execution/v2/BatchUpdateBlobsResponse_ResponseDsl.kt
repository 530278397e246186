/*
 * Wraps a BatchUpdateBlobsResponse.Response builder so the digest and status of one upload result
 * can be read and set as properties backed directly by the builder.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class BatchUpdateBlobsResponse_ResponseDsl(public val builder: BatchUpdateBlobsResponse.Response.Builder) {
    public var digest: build.bazel.remote.execution.v2.Digest
        get() = builder.digest
        set(`value`) {
            builder.digest = value
        }

    public var status: com.google.rpc.Status
        get() = builder.status
        set(`value`) {
            builder.status = value
        }

}
