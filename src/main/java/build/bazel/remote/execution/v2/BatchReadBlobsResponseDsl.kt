package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

/**
 * A response corresponding to multiple blobs that were fetched in bulk.
 *
 * @property responses    The responses to the requests.
 */
@ProtoBuilder
@JvmInline
value class BatchReadBlobsResponseDsl constructor(val builder: BatchReadBlobsResponse.Builder) {
    var responses: List<BatchReadBlobsResponse.Response>
        get() = builder.responsesList
        set(values) {
            // Clearing first makes assignment replace earlier responses, whereas responses(...)
            // appends to them.
            builder.clearResponses()
            builder.addAllResponses(values)
        }

    fun responses(vararg values: BatchReadBlobsResponse.Response) {
        builder.addAllResponses(values.toList())
    }
}
