/*
 * Exposes a FindMissingBlobsRequest.Builder as assignable properties, passing each read and write
 * straight through to the builder.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
value class FindMissingBlobsRequestDsl(val builder: FindMissingBlobsRequest.Builder) {
  var instanceName : String
    get() = builder.instanceName
    set(value) { builder.instanceName = value }
  var blobDigests : List<Digest>
    get() = builder.blobDigestsList
    set(values) {
      // Clearing first makes an assignment replace the whole list instead of adding to it.
      builder.clearBlobDigests()
      builder.addAllBlobDigests(values)
    }
  fun blobDigests(vararg values: Digest) {
    builder.addAllBlobDigests(values.toList())
  }
}
