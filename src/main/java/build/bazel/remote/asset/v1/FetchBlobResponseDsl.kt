package build.bazel.remote.asset.v1

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

/**
 * A response message returned from a fetch blob request.
 */
@ProtoBuilder
@JvmInline
value class FetchBlobResponseDsl(val builder: FetchBlobResponse.Builder) {
  /** The result status for the request. */
  var status: com.google.rpc.Status
    get() = builder.getStatus()
    set(value) { builder.setStatus(value) }

  /** The URI that was found to have made the result available. */
  var uri: String
    get() = builder.uri
    set(value) { builder.uri = value }

  /**
   * Qualifiers to disambiguate this fetch.
   *
   * Setting this replaces all qualifiers already on the builder.
   */
  var qualifiers: List<Qualifier>
    get() = builder.qualifiersList
    set(values) {
      // Clearing first makes assignment replace the existing qualifiers instead of appending to
      // them.
      builder.clearQualifiers()
      builder.addAllQualifiers(values)
    }

  /** Adds the given qualifiers to the ones already on the builder. */
  fun qualifiers(vararg values: Qualifier) {
    // Appends after existing qualifiers; calling this after assigning the property extends that
    // list.
    builder.addAllQualifiers(values.toList())
  }

  /** The time until which the result is kept. */
  var expiresAt: com.google.protobuf.Timestamp
    get() = builder.getExpiresAt()
    set(value) { builder.setExpiresAt(value) }

  /** Digest of the blob. */
  var blobDigest: build.bazel.remote.execution.v2.Digest
    get() = builder.getBlobDigest()
    set(value) { builder.setBlobDigest(value) }
}
