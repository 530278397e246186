package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder

/**
 * Property getters return the builder's current lists rather than a snapshot.
 */
@ProtoBuilder
@JvmInline
value class DirectoryDsl(public val builder: Directory.Builder) {
  /**
   * The node properties of this directory.
   */
  public var nodeProperties: build.bazel.remote.execution.v2.NodeProperties
    get() = builder.getNodeProperties()
    set(`value`) {
      builder.nodeProperties = value
    }

  /**
   * The files in the directory.
   */
  public var `files`: List<build.bazel.remote.execution.v2.FileNode>
    get() = builder.getFilesList()
    set(`values`) {
      // Assignment replaces the list: old entries are cleared before the new ones are added.
      // Assigning an empty list leaves no files.
      builder.clearFiles()
      builder.addAllFiles(values)
    }

  /**
   * The subdirectories in the directory.
   */
  public var directories: List<build.bazel.remote.execution.v2.DirectoryNode>
    get() = builder.getDirectoriesList()
    set(`values`) {
      builder.clearDirectories()
      builder.addAllDirectories(values)
    }

  /**
   * The symlinks in the directory.
   */
  public var symlinks: List<build.bazel.remote.execution.v2.SymlinkNode>
    get() = builder.getSymlinksList()
    set(`values`) {
      builder.clearSymlinks()
      builder.addAllSymlinks(values)
    }

  /**
   * Adds files to the directory.
   */
  public fun `files`(vararg `values`: build.bazel.remote.execution.v2.FileNode) {
    // Appends to files already present, so calling this twice keeps both batches. Assign the
    // property to replace them instead.
    builder.addAllFiles(values.toList())
  }

  /**
   * Adds subdirectories to the directory.
   */
  public fun directories(vararg `values`: build.bazel.remote.execution.v2.DirectoryNode) {
    builder.addAllDirectories(values.toList())
  }

  /**
   * Adds symlinks to the directory.
   */
  public fun symlinks(vararg `values`: build.bazel.remote.execution.v2.SymlinkNode) {
    builder.addAllSymlinks(values.toList())
  }
}
