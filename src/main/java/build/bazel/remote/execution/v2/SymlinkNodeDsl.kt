package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

/**
 * A `SymlinkNode` represents a symbolic link.
 *
 * @property builder The builder for the message
 */
@ProtoBuilder
@JvmInline
value class SymlinkNodeDsl(
  val builder: SymlinkNode.Builder
) {
  /**
   * The name of the symlink.
   */
  var name: String
    get() = builder.name
    set(value) {
      builder.name = value
    }

  /**
   * The target path of the symlink.
   */
  var target: String
    get() = builder.target
    set(value) {
      builder.target = value
    }

  /**
   * The node properties of the symlink.
   */
  var nodeProperties: NodeProperties
    get() = builder.nodeProperties
    set(value) {
      // Assigning replaces the whole message; to change one field, copy the current value with
      // toBuilder and assign the result.
      builder.nodeProperties = value
    }
}
