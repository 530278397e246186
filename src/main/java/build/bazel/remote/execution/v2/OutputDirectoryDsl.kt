/*
 * Exposes an OutputDirectory builder's path and tree digest as properties whose accessors call the
 * wrapped builder directly, keeping no state.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
value class OutputDirectoryDsl(public val builder: OutputDirectory.Builder) {
  public inline var path: String
    get() = builder.getPath()
    set(value) {
      builder.setPath(value)
    }

  public inline var treeDigest: Digest
    get() = builder.getTreeDigest()
    set(value) {
      builder.setTreeDigest(value)
    }
}
