/*
 * Wraps a Digest.Builder so that hash and sizeBytes read and write the builder directly as Kotlin
 * properties.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
value class DigestDsl(public val builder: Digest.Builder) {
  public var hash: String
    get() = builder.getHash()
    set(`value`) {
      builder.hash = value
    }

  public var sizeBytes: kotlin.Long
    get() = builder.getSizeBytes()
    set(`value`) {
      builder.sizeBytes = value
    }
}
