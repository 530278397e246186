/*
 * Gives a BatchUpdateBlobsRequest builder property-style access to its instance name and request
 * list, writing every change straight into the wrapped builder.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
public value class BatchUpdateBlobsRequestDsl(public val builder: BatchUpdateBlobsRequest.Builder)
    {
    public var instanceName: String
        get() = builder.instanceName
        set(`value`) {
            builder.instanceName = value
        }


    public var requests: List<BatchUpdateBlobsRequest.Request>
        get() = builder.requestsList
        set(`value`) {
            // Clearing first makes assignment replace the list, so requests = listOf(d) after
            // requests(a, b) leaves only [d].
            builder.clearRequests()
            builder.addAllRequests(value)
        }
    // Appends to the existing requests without clearing them.
    public fun requests(vararg values: BatchUpdateBlobsRequest.Request): Unit {
        builder.addAllRequests(values.toList())
    }
    }
