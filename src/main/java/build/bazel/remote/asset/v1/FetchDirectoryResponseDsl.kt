/*
 * The same builder-backed DSL for FetchDirectoryResponse. Scalar and message properties pass
 * straight through to the builder. For qualifiers, assigning the list replaces it, while the
 * vararg function appends.
 */
package build.bazel.remote.asset.v1

import build.bazel.remote.execution.v2.Digest
import com.google.api.kgax.ProtoBuilder
import com.google.protobuf.Timestamp
import com.google.rpc.Status

@ProtoBuilder
@JvmInline
value class FetchDirectoryResponseDsl(val builder: FetchDirectoryResponse.Builder) {
    var status: Status
        get() = builder.status
        set(value) { builder.setStatus(value) }

    var uri: String
        get() = builder.uri
        set(value) { builder.setUri(value) }

    var expiresAt: Timestamp
        get() = builder.expiresAt
        set(value) { builder.setExpiresAt(value) }

    var rootDirectoryDigest: Digest
        get() = builder.rootDirectoryDigest
        set(value) { builder.setRootDirectoryDigest(value) }

    /**
     * The setter clears first, so an assignment discards any qualifiers that were added earlier.
     */
    var qualifiers: List<Qualifier>
        get() = builder.qualifiersList
        set(values) {
            builder.clearQualifiers()
            builder.addAllQualifiers(values)
        }

    /**
     * Appends to the existing qualifiers. Calling it twice with one value each leaves two entries.
     */
    fun qualifiers(vararg values: Qualifier) {
        builder.addAllQualifiers(values.toList())
    }
}
