package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder
import com.google.protobuf.ByteString

/**
 * An `ActionResult` represents the result of an
 * \[Action\][build.bazel.remote.execution.v2.Action] being run.
 *
 * @property outputFiles     The output files of the action that are non-executable.
 * @property outputFileSymlinks The output files of the action that are symbolic links to other files.
 * @property outputSymlinks   The output paths of the action that are symbolic links to other paths.
 * @property outputDirectories The output directories of the action.
 */
@ProtoBuilder
@JvmInline
value class ActionResultDsl constructor(val builder: ActionResult.Builder) {
    /**
     * An exit code never set reads as 0, the proto3 default.
     */
    var exitCode: Int
        get() = builder.exitCode
        set(value) { builder.exitCode = value }

    /**
     * The raw bytes and the digest are set independently here, and neither setter clears or checks
     * the other.
     */
    var stdoutRaw: ByteString
        get() = builder.stdoutRaw
        set(value) { builder.stdoutRaw = value }

    var stdoutDigest: Digest
        get() = builder.stdoutDigest
        set(value) { builder.stdoutDigest = value }

    var stderrRaw: ByteString
        get() = builder.stderrRaw
        set(value) { builder.stderrRaw = value }

    var stderrDigest: Digest
        get() = builder.stderrDigest
        set(value) { builder.stderrDigest = value }

    var executionMetadata: ExecutedActionMetadata
        get() = builder.executionMetadata
        set(value) { builder.executionMetadata = value }

    var outputFiles: List<OutputFile>
        get() = builder.outputFilesList
        set(values) {
            // Clearing first makes assignment replace the whole list rather than append to it.
            // Assigning an empty list leaves the field empty. The other list setters below follow
            // the same rule.
            builder.clearOutputFiles()
            builder.addAllOutputFiles(values)
        }

    var outputFileSymlinks: List<OutputSymlink>
        get() = builder.outputFileSymlinksList
        set(values) {
            builder.clearOutputFileSymlinks()
            builder.addAllOutputFileSymlinks(values)
        }

    var outputSymlinks: List<OutputSymlink>
        get() = builder.outputSymlinksList
        set(values) {
            builder.clearOutputSymlinks()
            builder.addAllOutputSymlinks(values)
        }

    var outputDirectories: List<OutputDirectory>
        get() = builder.outputDirectoriesList
        set(values) {
            builder.clearOutputDirectories()
            builder.addAllOutputDirectories(values)
        }

    var outputDirectorySymlinks: List<OutputSymlink>
        get() = builder.outputDirectorySymlinksList
        set(values) {
            builder.clearOutputDirectorySymlinks()
            builder.addAllOutputDirectorySymlinks(values)
        }

    /**
     * Unlike assigning the property, this vararg form appends, so two calls keep both batches.
     * Called with no arguments, it changes nothing.
     */
    fun outputFiles(vararg values: OutputFile) {
        builder.addAllOutputFiles(values.toList())
    }

    fun outputFileSymlinks(vararg values: OutputSymlink) {
        builder.addAllOutputFileSymlinks(values.toList())
    }

    fun outputSymlinks(vararg values: OutputSymlink) {
        builder.addAllOutputSymlinks(values.toList())
    }

    fun outputDirectories(vararg values: OutputDirectory) {
        builder.addAllOutputDirectories(values.toList())
    }

    fun outputDirectorySymlinks(vararg values: OutputSymlink) {
        builder.addAllOutputDirectorySymlinks(values.toList())
    }
}
