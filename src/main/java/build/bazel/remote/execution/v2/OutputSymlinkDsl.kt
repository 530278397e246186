/*
 * Exposes an OutputSymlink builder's path, target and node properties as properties that write
 * straight through to the wrapped builder.
 */
package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

@ProtoBuilder
@JvmInline
value class OutputSymlinkDsl(public val builder: OutputSymlink.Builder) {
  public inline var path: String
    get() = builder.getPath()
    set(value) {
      builder.setPath(value)
    }

  public inline var target: String
    get() = builder.getTarget()
    set(value) {
      builder.setTarget(value)
    }

  /**
   * Setting replaces the whole NodeProperties message rather than merging into it.
   */
  public inline var nodeProperties: NodeProperties
    get() = builder.getNodeProperties()
    set(value) {
      builder.setNodeProperties(value)
    }
}
