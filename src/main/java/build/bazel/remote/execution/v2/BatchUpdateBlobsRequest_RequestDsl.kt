/*
 * Wraps a BatchUpdateBlobsRequest.Request builder so the digest and data of one upload entry can
 * be set as properties that write straight through to the builder.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class BatchUpdateBlobsRequest_RequestDsl(public val builder: BatchUpdateBlobsRequest.Request.Builder)
    {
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

    }
