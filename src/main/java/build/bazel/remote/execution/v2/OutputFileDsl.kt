/*
 * Exposes an OutputFile builder's path, digest, executable flag, inline contents and node
 * properties as properties that read and write the wrapped builder directly.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder
import com.google.protobuf.ByteString

@ProtoBuilder
@JvmInline
value class OutputFileDsl(public val builder: OutputFile.Builder) {
  public inline var path: String
    get() = builder.getPath()
    set(value) {
      builder.setPath(value)
    }

  public inline var digest: Digest
    get() = builder.getDigest()
    set(value) {
      builder.setDigest(value)
    }

  public inline var isExecutable: Boolean
    get() = builder.getIsExecutable()
    set(value) {
      builder.setIsExecutable(value)
    }

  /**
   * Contents is a ByteString, so the file's bytes are set on the message itself alongside its
   * digest.
   */
  public inline var contents: ByteString
    get() = builder.getContents()
    set(value) {
      builder.setContents(value)
    }

  public inline var nodeProperties: NodeProperties
    get() = builder.getNodeProperties()
    set(value) {
      builder.setNodeProperties(value)
    }
}
