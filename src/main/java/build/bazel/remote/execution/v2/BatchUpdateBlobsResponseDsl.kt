/*
 * Exposes the response list of a BatchUpdateBlobsResponse builder as a property whose setter
 * replaces all entries, alongside a vararg function that adds more.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class BatchUpdateBlobsResponseDsl(public val builder: BatchUpdateBlobsResponse.Builder)
    {
    public var responses: List<BatchUpdateBlobsResponse.Response>
        get() = builder.responsesList
        set(`value`) {
            // Without this clear, assigned entries would land after any already present.
            builder.clearResponses()
            builder.addAllResponses(value)
        }
    // Appends to the existing responses without clearing them.
    public fun responses(vararg values: BatchUpdateBlobsResponse.Response): Unit {
        builder.addAllResponses(values.toList())
    }
    }
