package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

/**
 * A request corresponding to multiple blobs that will be fetched in bulk.
 *
 * @property digests    The individual blob digests.
 */
@ProtoBuilder
@JvmInline
value class BatchReadBlobsRequestDsl constructor(val builder: BatchReadBlobsRequest.Builder) {
    var instanceName: String
        get() = builder.instanceName
        set(value) { builder.instanceName = value }

    var digests: List<Digest>
        get() = builder.digestsList
        set(values) {
            // Assignment replaces any digests already added, while digests(...) appends, so mixing
            // the two depends on call order.
            builder.clearDigests()
            builder.addAllDigests(values)
        }

    fun digests(vararg values: Digest) {
        builder.addAllDigests(values.toList())
    }
}
