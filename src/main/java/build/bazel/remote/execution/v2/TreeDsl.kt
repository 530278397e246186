package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

/**
 * A `Tree` contains all the [Directory] protos in a single directory Merkle tree, compressed
 * into one message.
 *
 * @property builder The builder for the message
 */
@ProtoBuilder
@JvmInline
value class TreeDsl(
  val builder: Tree.Builder
) {
  /**
   * The root directory in the tree.
   */
  var root: Directory
    get() = builder.root
    set(value) {
      builder.root = value
    }

  /**
   * All the child directories: the directories referred to by the root and, recursively, all its
   * children.
   */
  var children: List<Directory>
    get() = builder.childrenList
    set(values) {
      // Clearing first makes assignment replace the whole list; without it, the new values would
      // be appended after the old ones.
      builder.clearChildren()
      builder.addAllChildren(values)
    }

  /**
   * Add [Directory] proto values to [children].
   *
   * @param values The [Directory] proto values to be added
   */
  fun children(vararg values: Directory) {
    // Unlike assigning children, this appends to what the builder already holds, so repeated calls
    // accumulate entries.
    builder.addAllChildren(values.toList())
  }
}
