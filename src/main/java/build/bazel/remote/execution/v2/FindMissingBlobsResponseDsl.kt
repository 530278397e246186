/*
 * Exposes the missing-digest list of a FindMissingBlobsResponse.Builder and holds no state beyond
 * the wrapped builder.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
value class FindMissingBlobsResponseDsl(val builder: FindMissingBlobsResponse.Builder) {
  var missingBlobDigests : List<Digest>
    get() = builder.missingBlobDigestsList
    set(values) {
      builder.clearMissingBlobDigests()
      builder.addAllMissingBlobDigests(values)
    }
  /**
   * Appends without clearing, so after missingBlobDigests = listOf(a), calling
   * missingBlobDigests(b, c) leaves [a, b, c].
   */
  fun missingBlobDigests(vararg values: Digest) {
    builder.addAllMissingBlobDigests(values.toList())
  }
}
