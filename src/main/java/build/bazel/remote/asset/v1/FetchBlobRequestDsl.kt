package build.bazel.remote.asset.v1

import com.google.api.kgax.ProtoBuilder
import kotlin.jvm.JvmInline

/**
 * A request message used to fetch a blob.
 */
@ProtoBuilder
@JvmInline
value class FetchBlobRequestDsl(val builder: FetchBlobRequest.Builder) {
  /** The instance of the execution system to operate against. */
  var instanceName: String
    get() = builder.instanceName
    set(value) { builder.instanceName = value }

  /** The oldest content that is accepted for this request. */
  var oldestContentAccepted: com.google.protobuf.Timestamp
    get() = builder.getOldestContentAccepted()
    set(value) { builder.setOldestContentAccepted(value) }

  /**
   * The URI(s) of the file to fetch, and any additional cache lookup URIs.
   *
   * Setting this replaces all URIs already on the builder.
   */
  var uris: List<String>
    get() = builder.urisList
    set(values) {
      // Clearing first makes assignment replace the list; without it, setting uris twice would
      // keep the earlier entries too.
      builder.clearUris()
      builder.addAllUris(values)
    }

  /** Adds the given URI(s) to the ones already on the builder. */
  fun uris(vararg values: String) {
    // Appends without clearing, so uris("a") then uris("b") leaves both, in call order.
    builder.addAllUris(values.toList())
  }

  /**
   * Qualifiers used to classify the asset.
   *
   * Setting this replaces all qualifiers already on the builder.
   */
  var qualifiers: List<Qualifier>
    get() = builder.qualifiersList
    set(values) {
      // Same replace-by-clear rule as uris; the given list's order is kept.
      builder.clearQualifiers()
      builder.addAllQualifiers(values)
    }

  /** Adds the given qualifiers to the ones already on the builder. */
  fun qualifiers(vararg values: Qualifier) {
    // Appends after any existing qualifiers, so repeated calls accumulate and duplicates are kept.
    builder.addAllQualifiers(values.toList())
  }

  /** Specifies a timeout for the request. */
  var timeout: com.google.protobuf.Duration
    get() = builder.getTimeout()
    set(value) {
      builder.setTimeout(value)
    }
}
