package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

/**
 * Builder view over DirectoryNode.Builder; name and digest write straight through to it.
 */
@ProtoBuilder
@JvmInline
value class DirectoryNodeDsl(public val builder: DirectoryNode.Builder) {
  /**
   * The name of the directory.
   */
  public var name: String
    get() = builder.getName()
    set(`value`) {
      builder.name = value
    }

  /**
   * The digest of the
   * [Directory][build.bazel.remote.execution.v2.Directory]
   * object represented.
   */
  public var digest: build.bazel.remote.execution.v2.Digest
    get() = builder.getDigest()
    set(`value`) {
      // Setting this replaces the whole digest message; it does not merge fields.
      builder.digest = value
    }
}
