package build.bazel.remote.execution.v2

import com.google.api.kgax.ProtoBuilder
import com.google.protobuf.ByteString
import com.google.protobuf.Duration

/**
 * An `Action` captures all the information about an execution which is required
 * to reproduce it.
 *
 * @property commandDigest   The digest of the \[Command][build.bazel.remote.execution.v2.Command]
 * to run.
 * @property inputRootDigest The digest of the root
 * \[Directory][build.bazel.remote.execution.v2.Directory]
 * for the input files.
 * @property timeout   The optional maximum time the command is allowed to run for.
 * @property doNotCache If true, then the `Action`'s result cannot be cached.
 * @property salt An optional additional salt value used to place this `Action` into a
 * separate cache namespace from other instances having the same field contents.
 * @property platform The optional platform requirements for the execution environment.
 */
@ProtoBuilder
@JvmInline
value class ActionDsl constructor(val builder: Action.Builder) {
    /**
     * Each setter writes straight into the wrapped builder and the value class keeps no state of
     * its own, so wrappers over one builder share the same fields.
     */
    var commandDigest: Digest
        get() = builder.commandDigest
        set(value) { builder.commandDigest = value }

    var inputRootDigest: Digest
        get() = builder.inputRootDigest
        set(value) { builder.inputRootDigest = value }

    /**
     * An unset message field reads as its default instance, not null, so an absent timeout reads
     * as zero seconds and zero nanos.
     */
    var timeout: Duration
        get() = builder.timeout
        set(value) { builder.timeout = value }

    var doNotCache: Boolean
        get() = builder.doNotCache
        set(value) { builder.doNotCache = value }

    var salt: ByteString
        get() = builder.salt
        set(value) { builder.salt = value }

    var platform: Platform
        get() = builder.platform
        set(value) { builder.platform = value }
}
